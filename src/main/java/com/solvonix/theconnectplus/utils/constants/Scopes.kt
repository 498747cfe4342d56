package com.solvonix.theconnectplus.utils.constants

/**
 * Scopes, each with a name and an id key.
 */
enum class Scopes(val scopeName:String, val scopeId:String){
    /**
     * The only scope; further entries go before the semicolon.
     */
    LOGIN(scopeName = "login" , scopeId = "loginId");
}
