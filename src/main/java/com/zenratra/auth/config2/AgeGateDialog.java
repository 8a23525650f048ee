/*
 * Shows an age prompt dialog whose birthday field opens a second dialog with year and month
 * pickers. Confirming the pickers formats the choice into the field and stores the computed age in
 * the instance field. The agree button later hands that age to GdprManager and notifies the
 * listener. The static helpers parse dates, compute whole years of age, format month/year text and
 * classify screen size. One instance carries the picker lists and the age from showDatePicker to
 * showAgeDialog's handlers, so both must run on the same object.
 */
package com.zenratra.auth.config2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.zenratra.core.R;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AgeGateDialog {
    /**
     * These view references are rebound on each showAgeDialog call; the picker's confirm handler
     * writes into mAge only when it is already bound.
     */
    private TextView mAge = null;
    private TextView mTip = null;
    private ImageButton mAgree = null;
    private ImageButton mDisAgree = null;

    /**
     * Picker labels, built once by showDatePicker; each list gets a "---" placeholder entry
     * inserted into its numeric run.
     */
    private ArrayList<String> years = new ArrayList();
    private ArrayList<String> months = new ArrayList();

    /**
     * Guards the one-time filling of years and months; without it, each opening of the picker
     * would append the values again and shift every index.
     */
    private boolean isFirst = true;
    /**
     * Whole years from the last confirmed picker choice; it stays 0 if the picker was never
     * confirmed, and it is what the agree button passes on.
     */
    private int age = 0;
    private NotifyListener mListener = null;

    /**
     * 转换字符串到date日期格式
     * @param dateStr
     * @return
     */
    public static Date parseDate(String dateStr) {
        // Returns null when the text does not match yyyy-MM-dd, after printing the stack trace;
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
        // failing.
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 计算多少岁数
     * @param birthday
     * @return
     */
    public static int calculateAge(Date birthday) {
        // Starts from the year difference and drops one when the birthday's month and day are
        // still ahead this year; a null birthday gives 0. Example: a year difference of 30,
        // current month 3 and birth month 6 give age2 = -3, so 29 is returned.
        int age = 0;
        if (birthday != null) {
            Calendar cal = Calendar.getInstance();
            int ynow = cal.get(Calendar.YEAR);
            int mnow = cal.get(Calendar.MONTH) + 1;
            int dnow = cal.get(Calendar.DAY_OF_MONTH);

            cal.setTime(birthday);
            int ybirth = cal.get(Calendar.YEAR);
            int mbirth = cal.get(Calendar.MONTH) + 1;
            int dbirth = cal.get(Calendar.DAY_OF_MONTH);

            age = ynow - ybirth;
            int age2 = mnow - mbirth;
            int age3 = dnow - dbirth;

            // Birth years in the future are clamped to 0 here, and the Math.max calls below keep
            // the decremented result from going negative.
            if (age <= 0) {
                age = 0;
            }
            if (age2 < 0) {
                return Math.max(age - 1, 0);
            }
            // In the same month, a day not yet reached also counts as the birthday still ahead;
            // for example, current day 10 and birth day 13 give age3 = -3.
            if(age2 == 0 && age3 < 0) {
                return Math.max(age - 1, 0);
            }
        }
        return age;
    }


    /**
     * 日期格式化函数，输出mm/yyyy格式
     * @param year
     * @param month
     * @return
     */
    public static String formatMonthYear(int year, int month) {
        // 创建一个Calendar实例
        Calendar calendar = Calendar.getInstance();
        // The day is forced to 1 before year and month are set, so a current day such as 31 cannot
        // roll the month forward when the chosen month is shorter.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // 设置日期
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1); // Calendar.MONTH 是基于0的，所以我们需要减去1

        // 创建一个SimpleDateFormat实例来定义输出的日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy");

        // 使用DateFormat实例来格式化Calendar实例并返回格式化的字符串
        return sdf.format(calendar.getTime());
    }


    /**
     * return true:Large screen device
     * return false:small screen device
     * @param context
     * @return
     */
    public static boolean isTablet(Context context) {
        Configuration configuration = context.getResources().getConfiguration();

        // Keeps only the size bits of screenLayout; LARGE and the larger XLARGE bucket both count
        // as large.
        int screenInchs = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenInchs >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The listener is called only after the user agrees, and it may be left null.
     */
    public void setListener(NotifyListener listener) {
        this.mListener = listener;
    }

    public void showAgeDialog(final Activity activity) {
        try {
            // A new dialog is created on each call, while its views are rebound into the shared
            // fields.
            final Dialog myDialog = new Dialog(activity, R.style.zenratra_MyDialogStyle);
            View inflate = LayoutInflater.from(activity).inflate(R.layout.zenratra_dialog_age, null);

            mAge = (TextView) inflate.findViewById(R.id.zenratra_birthday);
            mAgree = (ImageButton) inflate.findViewById(R.id.zenratra_yes);
            mDisAgree = (ImageButton) inflate.findViewById(R.id.zenratra_close);
            mTip = (TextView) inflate.findViewById(R.id.zenratra_url);

            // The privacy link comes from the app's manifest metadata; without it the tip shows a
            // fixed error text instead of a link.
            String url = AppUtils.getMetaDataInApp(activity,"PRIVACY_POLICY_URL");
            if(url!=null){
                // A value that does not start with http is treated as a site path and prefixed
                // with a fixed https base.
                final String policyUrl = !url.startsWith("http") ? "https://sites.google.com/site/"+url : url;
                SpannableString sp = new SpannableString("For a better experience,please enter your \ndate of birth?《Privacy Policy》");
                //设置部分文字的点击事件
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(policyUrl));
                        activity.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        //去掉下划线
                        ds.setUnderlineText(false);
                    }
                };
                // Offsets follow the literal above: characters 0 to 56 end with "birth?", 57 is
                // the opening bracket, 58 to 71 spell "Privacy Policy" and 72 is the closing
                // bracket. So the click area covers only the words, and the colour span covers the
                // brackets too.
                sp.setSpan(clickableSpan, 58, 72, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0AC3BC"));//设置颜色
                sp.setSpan(colorSpan, 57, 73, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTip.setText(sp);
                //设置可点击
                mTip.setMovementMethod(LinkMovementMethod.getInstance());
            }else{
                mTip.setText("For a better experience,please enter your \ndate of birth? Error:404");
            }

            mTip.setMovementMethod(LinkMovementMethod.getInstance());
            mAge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker(activity);
                }
            });
            mAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens while the field holds the placeholder text that the close
                    // button writes; dismissing, storing and notifying happen only after a choice.
                    if("MM/YYYY ".equals(mAge.getText())){
                        return;
                    }
                    myDialog.dismiss();
                    // enableLog is switched off, and that same false value is persisted under
                    // age_policy.
                    SdkConfig.enableLog = false;
                    SdkInitializer.cache.putBoolean("age_policy", SdkConfig.enableLog);

                    // Passes the age from the last picker confirmation, or 0 if there was none.
                    GdprManager.setChildrenAgreement(age);
                    if(mListener!=null){
                        mListener.onAction();
                    }
                }
            });
            mDisAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close button does not dismiss the dialog; it only resets the field to
                    // the placeholder, which then blocks the agree button.
                    mAge.setText("MM/YYYY ");
                }
            });

            myDialog.setContentView(inflate);
            // setCanceledOnTouchOutside(true) also turns cancelable on, so the later
            // setCancelable(false) leaves the dialog closable only through its own buttons.
            myDialog.setCanceledOnTouchOutside(true);
            myDialog.setCancelable(false);
            myDialog.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is logged and swallowed, so the
            // caller gets no signal.
            LogUtils.e(e.getMessage());
        }
    }


    public void showDatePicker(final Activity activity) {
        try {
            if (isFirst) {
                // Years 1900 through 2100 give 201 entries. Inserting "---" at index 95 pushes
                // 1995 onwards back by one, making 202 entries with "---" between 1994 and 1995.
                for (int i = 1900; i <= 2100; i++) {
                    years.add(String.valueOf(i));
                }
                years.add(95, "---");
                for (int i = 1; i <= 12; i++) {
                    months.add(String.valueOf(i));
                }
                // Months 1 to 12 plus "---" at index 5 give 13 entries, with the placeholder
                // between 5 and 6.
                months.add(5, "---");

                isFirst = false;
            }

            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.zenratra_dialog_agechoose, null);
            final NumberPicker yearPicker = (NumberPicker) view.findViewById(R.id.zenratra_numberPickerView);
            final NumberPicker monthPicker = (NumberPicker) view.findViewById(R.id.zenratra_numberPickerView2);
            final Button confirmButton = (Button) view.findViewById(R.id.zenratra_confim);

            yearPicker.setDisplayedValues(years.toArray(new String[years.size()]));
            monthPicker.setDisplayedValues(months.toArray(new String[months.size()]));

            // Picker values run from 1 to the list size, so the list index is the value minus 1,
            // as the confirm handler computes it.
            yearPicker.setMinValue(1); //设置最小值
            yearPicker.setMaxValue(years.size());

            monthPicker.setMinValue(1); //设置最小值
            monthPicker.setMaxValue(months.size());

            // Values 96 and 6 select indexes 95 and 5, the two "---" entries, so the user must
            // move both wheels before confirming.
            yearPicker.setValue(96);
            monthPicker.setValue(6);

            // Blocking descendant focus keeps the pickers' inner text fields from taking focus and
            // opening a keyboard for editing.
            yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            final Dialog mDialog = new Dialog(activity, R.style.zenratra_MyDialogStyle);
            mDialog.setContentView(view);

            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
            // An empty bitmap drawable replaces the window's default background.
            mDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

            // The window size is set after show(). Sizes are dp values multiplied by display
            // density; for example, a phone in portrait at density 2.0 gets 600 by 700 pixels.
            mDialog.show();

            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            // getRequestedOrientation reports what the activity asked for, not the current
            // rotation, so an activity that requested neither value falls into the last branch.
            int screenOrientation = activity.getRequestedOrientation();
            int mywidth = 0;
            int myHeight = 0;

            if (isTablet(activity)) {
                if (screenOrientation == 0) {//ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE 横屏
                    mywidth = (int) (350 * dm.density);
                    myHeight = (int) (400 * dm.density);
                } else if (screenOrientation == 1) {//ActivityInfo.SCREEN_ORIENTATION_PORTRAIT 坚屏
                    mywidth = (int) (350 * dm.density);
                    myHeight = (int) (430 * dm.density);
                } else { //ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED  默认情况
                    mywidth = (int) (400 * dm.density);
                    myHeight = (int) (500 * dm.density);
                }
                mDialog.getWindow().setLayout(mywidth, myHeight);
            } else {
                if (screenOrientation == 0) {
                    mywidth = (int) (400 * dm.density);
                    myHeight = (int) (300 * dm.density);
                } else if (screenOrientation == 1) {
                    mywidth = (int) (300 * dm.density);
                    myHeight = (int) (350 * dm.density);
                } else {
                    mywidth = (int) (300 * dm.density);
                    myHeight = (int) (350 * dm.density);
                }
                mDialog.getWindow().setLayout(mywidth, myHeight);
            }


            confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int yearValue = yearPicker.getValue();
                    int monthValue = monthPicker.getValue();

                    String birthYear = years.get(yearValue - 1);
                    String birthMonth = months.get(monthValue - 1);

                    // 检查两个选择器的值是否都不为空
                    if (yearValue == 96 || monthValue == 6) {
                        Toast.makeText(activity, " Year or month cannot be empty ！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    confirmButton.setEnabled(true);
                    int year = Integer.parseInt(birthYear);
                    int month = Integer.parseInt(birthMonth);

                    // 在TextView中显示选中的日期
                    if (mAge != null) {
                        String desiredDateStr = formatMonthYear(year, month);

                        // The trailing space matches the trailing space in the placeholder literal
                        // that the agree button compares against.
                        mAge.setText(desiredDateStr + " ");

                        //如果这里显示的日期的格式是yyyy-mm-yy,可以在这里对年龄进行计算
                        String str = year + "-" + month + "-" + "13";

                        // The day is fixed at 13, so age is computed as if born on the 13th of the
                        // chosen month; year Y with month 7 gives "Y-7-13", and the parser accepts
                        // the single-digit month.
                        Date date = parseDate(str);
                        age = calculateAge(date);
                    }
                    mDialog.dismiss();
                }
            });
        } catch (Exception e) {
            // Failures while building the picker are logged only, and no dialog appears.
            LogUtils.e(e.getMessage());
        }
    }
}
