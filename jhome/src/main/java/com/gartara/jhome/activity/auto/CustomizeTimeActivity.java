package com.gartara.jhome.activity.auto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.databinding.ActivityCustomizeTimeBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Chooses the days a time point or time range repeats on, 0 Monday to 6 Sunday, and answers them
 * (RESULT_OK, "days"). No day means once; the days also give the time type (timeType).
 */
public class CustomizeTimeActivity extends BaseActivity {
    /**
     * Indexed by day number, so the order must stay Monday (0) to Sunday (6).
     */
    private static final int[] DAY_NAMES = {R.string.monday, R.string.tuesday, R.string.wednesday,
            R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday};

    static void start(Activity activity, ArrayList<Integer> days) {
        Intent intent = new Intent(activity, CustomizeTimeActivity.class);
        intent.putIntegerArrayListExtra("days", days);
        // Request code 0. The caller gets the days in its onActivityResult.
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCustomizeTimeBinding binding = ActivityCustomizeTimeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        enableBackNav(true);
        setTitle(getString(R.string.label_repeat));
        CheckBox[] boxes = {binding.cbMonday, binding.cbTuesday, binding.cbWednesday, binding.cbThursday,
                binding.cbFriday, binding.cbSaturday, binding.cbSunday};
        // Each day indexes a box, so days outside 0 to 6 would throw.
        for (int day : getIntent().getIntegerArrayListExtra("days")) {
            boxes[day].setChecked(true);
        }
        rightClick(getString(R.string.save), v -> {
            ArrayList<Integer> days = new ArrayList<>();
            // The days are collected in ascending order, which the list comparison in timeType
            // relies on.
            for (int i = 0; i < boxes.length; i++) {
                if (boxes[i].isChecked()) {
                    days.add(i);
                }
            }
            setResult(RESULT_OK, new Intent().putIntegerArrayListExtra("days", days));
            finish();
        });
    }

    /**
     * The days of a new time point or range.
     */
    static ArrayList<Integer> everyDay() {
        // A new list on every call, so a caller may change it.
        return new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6));
    }

    /**
     * 1 once (no day), 2 working days, 3 weekend, 4 every day, 5 other days.
     */
    static int timeType(List<Integer> days) {
        // The list text is compared, so order matters. [0, 1, 2, 3, 4] gives 2, but [4, 3, 2, 1,
        // 0] gives 5. Any seven entries give 4.
        String list = days.toString();
        return days.isEmpty() ? 1 : "[0, 1, 2, 3, 4]".equals(list) ? 2 : "[5, 6]".equals(list) ? 3 : days.size() == 7 ? 4 : 5;
    }

    /**
     * The days as the repeat row shows them, e.g. "Weekend" or "Mon Wed".
     */
    static String repeatText(Context context, List<Integer> days) {
        switch (timeType(days)) {
            case 1:
                return context.getString(R.string.once);
            case 2:
                return context.getString(R.string.work_day);
            case 3:
                return context.getString(R.string.weekend);
            case 4:
                return context.getString(R.string.every_day);
            default:
                StringBuilder text = new StringBuilder();
                // Lists the days in the order given, with the trailing space trimmed.
                for (int day : days) {
                    text.append(context.getString(DAY_NAMES[day])).append(' ');
                }
                return text.toString().trim();
        }
    }
}
