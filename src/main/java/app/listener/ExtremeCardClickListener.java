/*
 * Handles a click on an alarm card by starting the next screen with "from" and "src" extras and
 * then finishing the alarm screen. Kind 0 needs an AlarmActivity and opens MainActivity. Any other
 * kind needs an AlarmAlertActivity and opens ExtremeActivity.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.weather.forecast.daily.tools.activity.AlarmActivity;
import com.weather.forecast.daily.tools.activity.AlarmAlertActivity;
import com.weather.forecast.daily.tools.activity.ExtremeActivity;
import com.weather.forecast.daily.tools.activity.MainActivity;

public final class ExtremeCardClickListener implements View.OnClickListener {
    public final int kind;
    public final AlarmBaseActivity owner;
    public ExtremeCardClickListener(AlarmBaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                AlarmAlertActivity alertActivity = (AlarmAlertActivity)this.owner;
                Intent intent = new Intent(alertActivity, ExtremeActivity.class);
                intent.putExtra("from", "scene");
                intent.putExtra("src", "weather_card_more");
                alertActivity.startActivity(intent);
                // finish runs after startActivity, so the next screen is already requested when
                // the alert closes, and pressing back from it does not return to the alert.
                alertActivity.finish();
                break;
            case 0:
                AlarmActivity alarmActivity = (AlarmActivity)this.owner;
                Intent mainIntent = new Intent(alarmActivity, MainActivity.class);
                mainIntent.putExtra("from", "scene");
                // src names the card that opened the screen: common_card_more here, and
                // weather_card_more in the other branch.
                mainIntent.putExtra("src", "common_card_more");
                alarmActivity.startActivity(mainIntent);
                alarmActivity.finish();
        }
    }
}
