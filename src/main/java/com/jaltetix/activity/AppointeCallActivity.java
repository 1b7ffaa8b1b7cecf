/*
 * Displays an appointment time built entirely from intent extras: a relative day label, a weekday
 * number, a zero-based month, a day of month, and hour and minute strings. onCreate first shifts
 * the weekday by the label's offset and maps it to a weekday name. It then formats month and day,
 * directly for the today label and through monthDay for the next two days.
 */
package com.jaltetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Calendar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaltetix.R;

public class AppointeCallActivity extends BaseActivity {


    @Bind(R.id.text_appoint_time)
    TextView textAppointTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appionte_call);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String stringDay = intent.getStringExtra("stringDay");
        // week follows Calendar.DAY_OF_WEEK numbering, 1 for Sunday through 7 for Saturday, as the
        // switch below shows.
        int week = intent.getIntExtra("week",0);
        String weekDay = null;
        if (stringDay.equals("明天")) {
            week++ ;
        }
        if (stringDay.equals("后天")) {
            week+=2;
        }
        // wrap past Saturday back to Sunday
        if (week > 7) {
            // Example: week 7 (Saturday) with the day-after label becomes 9, then 2, which maps to
            // Monday.
            week -= 7;
        }

        switch (week){
            case 1:
                weekDay="星期日";
                break;
            case 2:
                weekDay="星期一";
                break;
            case 3:
                weekDay="星期二";
                break;
            case 4:
                weekDay="星期三";
                break;
            case 5:
                weekDay="星期四";
                break;
            case 6:
                weekDay="星期五";
                break;
            case 7:
                weekDay="星期六";
                break;
        }

        if (stringDay.equals("今天")) {
            // The first + is integer addition because both operands are ints, so a zero-based
            // mouth of 4 prints as 5月.
            textAppointTime.setText(intent.getIntExtra("mouth", 0) + 1 + "月"+intent.getIntExtra("day", 0) +  " "+
                    weekDay + " " + intent.getStringExtra("stringHour")+ intent.getStringExtra("stringminute"));
        }
        if (stringDay.equals("明天")) {
            // monthDay adds the days on a calendar, so the last day of a month rolls into the next month.
            textAppointTime.setText(monthDay(intent, 1) +  " "+
                     weekDay + " " + intent.getStringExtra("stringHour")+ intent.getStringExtra("stringminute"));
        }
        if (stringDay.equals("后天")) {
            textAppointTime.setText(monthDay(intent, 2) +  " "+
                    weekDay + " " + intent.getStringExtra("stringHour")+ intent.getStringExtra("stringminute"));
        }


    }

    private String monthDay(Intent intent, int offset) {
        Calendar calendar = Calendar.getInstance();
        // set keeps the current year and time of day and only replaces month and day, so add can
        // roll past month and year ends: mouth 11, day 31, offset 2 gives 1月2.
        calendar.set(calendar.get(Calendar.YEAR), intent.getIntExtra("mouth", 0), intent.getIntExtra("day", 0));
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }
}
