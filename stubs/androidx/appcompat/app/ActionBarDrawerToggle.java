// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle (AppCompat): the toolbar's navigation
// button opens and closes the start drawer and its three-bar icon follows the drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    public final Delegate mActivityImpl;
    public final DrawerLayout mDrawerLayout;
    public final Drawable mSlider;
    /** Descriptions while closed ("open the drawer") and while open ("close the drawer"). */
    public final int mOpenDrawerContentDescRes;
    public final int mCloseDrawerContentDescRes;
    /** Whether the missing-icon warning was logged. */
    public boolean mWarnedForDisplayHomeAsUp;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        mActivityImpl = new Delegate(toolbar);
        mDrawerLayout = drawerLayout;
        mSlider = new Bars(toolbar.getContext());
        // AndroidX's constructors take the two description ids as arguments; this stub looks
        // strings up by these names instead, and getIdentifier gives 0 where a name is absent.
        mOpenDrawerContentDescRes = activity.getResources().getIdentifier("navigation_drawer_open", "string", activity.getPackageName());
        mCloseDrawerContentDescRes = activity.getResources().getIdentifier("navigation_drawer_close", "string", activity.getPackageName());
        toolbar.setNavigationOnClickListener(v -> {
            View drawer = mDrawerLayout.findDrawerWithGravity(Gravity.START);
            if (drawer != null && DrawerLayout.isDrawerOpen(drawer)) {
                // AndroidX's toggle closes only the start drawer and respects lock modes; this
                // closes every open drawer and ignores locks.
                mDrawerLayout.closeDrawers();
            } else {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    /** Sets the icon between closed (0) and open (1). */
    public void setPosition(float position) {
        ((Bars) mSlider).setPosition(Math.max(0f, Math.min(1f, position)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // With no slide callbacks the icon jumps straight to open here, while AndroidX's icon
        // moves with the drawer as it slides.
        setPosition(1f);
        mActivityImpl.toolbar.setNavigationContentDescription(mCloseDrawerContentDescRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0f);
        mActivityImpl.toolbar.setNavigationContentDescription(mOpenDrawerContentDescRes);
    }

    /** Puts the icon on the toolbar. */
    public static class Delegate {
        private final Toolbar toolbar;

        Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the navigation icon shows: a toolbar always shows it. */
        public boolean isNavigationVisible() {
            return true;
        }

        public void setActionBarUpIndicator(Drawable icon, int descriptionRes) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(descriptionRes);
        }
    }

    /** Three bars; towards open the outer two narrow and the whole turns half a circle. */
    private static final class Bars extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;
        private float position;

        Bars(Context context) {
            TypedArray ta = context.obtainStyledAttributes(new int[]{android.R.attr.colorControlNormal});
            paint.setColor(ta.getColor(0, 0xFF757575));
            ta.recycle();
            size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        }

        void setPosition(float position) {
            if (this.position != position) {
                this.position = position;
                invalidateSelf();
            }
        }

        @Override
        public void draw(Canvas canvas) {
            Rect r = getBounds();
            float cx = r.exactCenterX();
            float cy = r.exactCenterY();
            float unit = Math.min(r.width(), r.height()) / 24f;
            canvas.save();
            canvas.rotate(180f * position, cx, cy);
            for (int i = -1; i <= 1; i++) {
                float half = (i == 0 ? 9f : 9f * (1f - 0.5f * position)) * unit;
                float y = cy + i * 6f * unit;
                canvas.drawRect(cx - half, y - unit, cx + half, y + unit, paint);
            }
            canvas.restore();
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
