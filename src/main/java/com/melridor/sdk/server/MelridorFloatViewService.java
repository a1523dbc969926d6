/*
 * Shows one button in an overlay window for as long as the service runs. onCreate adds the button
 * and onDestroy removes it, while showHoverButton and melridorDestroy start and stop the service.
 * A click opens the user centre through CHDGameProxy.
 */
package com.melridor.sdk.server;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.melridor.sdk.a.CHDGameProxy;
import com.melridor.sdk.utils.MelridorResourceUtils;

/**
 * The hover button over the game: a click opens the user centre.
 */
public class MelridorFloatViewService extends Service {
    /**
     * Static, so the button can be reached without the service instance. It is null whenever no
     * button is on screen.
     */
    public static View mFloatLayout;
    private WindowManager mWindowManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Button button = new Button(this);
        // The label is looked up by resource name at run time. A missing name gives id 0, which
        // setText rejects.
        button.setText(MelridorResourceUtils.getStringId(this, "melridor_float_user_center"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CHDGameProxy.instance().showUserCenter(MelridorFloatViewService.this);
            }
        });
        // TYPE_APPLICATION_OVERLAY needs the overlay permission. FLAG_NOT_FOCUSABLE leaves key
        // input with the game's window.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.START | Gravity.TOP;
        mWindowManager.addView(button, params);
        mFloatLayout = button;
    }

    @Override
    public void onDestroy() {
        // Guarded so that a second destroy, or one after a failed create, does not try to remove a
        // view that is gone.
        if (mFloatLayout != null) {
            mWindowManager.removeView(mFloatLayout);
            mFloatLayout = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service is only started and stopped.
        return null;
    }
}
