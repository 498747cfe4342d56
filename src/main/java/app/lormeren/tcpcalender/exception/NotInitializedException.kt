/*
 * A plain Exception subclass that carries only a message and adds no fields or behaviour.
 */
package app.lormeren.tcpcalender.exception

class NotInitializedException(message: String) : Exception(message)
