package cn.com.zenvifen.common.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

public class CountDownButtonHelper {
    private OnFinishListener listener;
    private Button button;
    private CountDownTimer countDownTimer;
    private Context context;

    private ColorStateList textColorOrigin;

    /**
     * second is the total countdown in seconds, seconds the tick interval in seconds.
     */
    public CountDownButtonHelper(final Button button, final String defaultString, Context cxt, int second, int seconds) {
        context = cxt;
        this.button = button;

        countDownTimer = new CountDownTimer(second * 1000, seconds * 1000 - 10) {
            @Override
            public void onTick(long l) {
                // Adds 15 ms before truncating, since the timer reports slightly less than whole
                // seconds; 59990 ms shows 60.
                long five = (l + 15) / 1000;
                // Pads one digit to two, so 9 shows as "09s".
                if (five >= 10) {
                    button.setText(String.format("重新获取%ds", five));
                } else {
                    button.setText(String.format("重新获取0%ds", five));
                }
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setTextColor(textColorOrigin);
                button.setText(defaultString);
                button.setTextSize(16);
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    public void start() {
        // Saved here so onFinish can restore it; finish() should only follow start().
        textColorOrigin = button.getTextColors();
        button.setEnabled(false);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor("#999999"));
        countDownTimer.start();
    }

    public void finish() {
        countDownTimer.cancel();
        countDownTimer.onFinish();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void finish();
    }
}
