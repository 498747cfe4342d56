/*
 * Builds a rounded-rectangle card background with a drop shadow for a view. Resource ids are
 * resolved to pixels and colors, the shadow offset and padding are chosen from the gravity, and
 * the single shape is wrapped in a LayerDrawable inset on all sides to leave room around it. As a
 * side effect, the view is switched to software rendering.
 */
package com.solvonix.theconnectplus.utils.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

public class ViewUtils {

    public static Drawable generateBackgroundWithShadow(View view, int cardBackgroundColor, int cornerRadius, int shadowColor, int elevation, int shadowGravity) {
        float cornerRadiusDp = view.getContext().getResources().getDimension(cornerRadius);
        // The elevation is truncated to whole pixels because the offsets and padding are ints.
        int elevationDp = (int) view.getContext().getResources().getDimension(elevation);
        int shadowColorDp = ContextCompat.getColor(view.getContext(), shadowColor);
        int cardbackgroundColor = ContextCompat.getColor(view.getContext(), cardBackgroundColor);

        float[] outerRadius = new float[]{cornerRadiusDp, cornerRadiusDp, cornerRadiusDp, cornerRadiusDp, cornerRadiusDp, cornerRadiusDp, cornerRadiusDp, cornerRadiusDp};
        Paint backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setShadowLayer(cornerRadiusDp, 0, 0, Color.TRANSPARENT);

        Rect shadowPadding = new Rect();
        shadowPadding.left = elevationDp;
        shadowPadding.right = elevationDp;
        int dy = 0;
        // With a 6 px elevation and BOTTOM, padding is top 6 and bottom 12, and dy = 2 pushes the
        // shadow down. TOP mirrors this with dy = -2, and any unlisted gravity falls to the BOTTOM
        // case.
        switch (shadowGravity) {
            case Gravity.CENTER:
                shadowPadding.top = elevationDp;
                shadowPadding.bottom = elevationDp;
                break;
            case Gravity.TOP:
                shadowPadding.top = elevationDp * 2;
                shadowPadding.bottom = elevationDp;
                dy = -1 * elevationDp / 3;
                break;
            case Gravity.BOTTOM:
            default:
                shadowPadding.top = elevationDp;
                shadowPadding.bottom = elevationDp * 2;
                dy = elevationDp / 3;
                break;
        }

        ShapeDrawable shape = new ShapeDrawable();
        shape.setPadding(shadowPadding);
        shape.getPaint().setColor(cardbackgroundColor);
        // The blur radius is a third of the corner radius, and the shadow is shifted only
        // vertically, by dy.
        shape.getPaint().setShadowLayer(cornerRadiusDp / 3, 0, dy, shadowColorDp);
        // Shadow layers are only drawn with software rendering
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, shape.getPaint());
        shape.setShape(new RoundRectShape(outerRadius, null, null));
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shape});
        // The top and bottom insets are twice the elevation and the sides are once, whatever the
        // gravity.
        layerDrawable.setLayerInset(0, elevationDp, elevationDp * 2, elevationDp, elevationDp * 2);

        return layerDrawable;
    }
}
