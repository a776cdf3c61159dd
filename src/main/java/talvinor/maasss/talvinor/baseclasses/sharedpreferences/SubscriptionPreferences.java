/*
 * Stores weekly and monthly subscription state as two separate boolean flags in the private
 * "FTVSubscription" preferences file: setters write true, checks read the flags, and removers
 * delete them. Each call reopens the file through the given Context, and setting one flag leaves
 * the other alone, so both can read true at once.
 */
package talvinor.maasss.talvinor.baseclasses.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SubscriptionPreferences {

    /**
     * commit writes to storage before it returns, so the flag is saved by the time this method
     * ends.
     */
    public void setWeeklySubscription(Context createHomeViewContext){
        SharedPreferences ftvSubscriptionPreferences = createHomeViewContext.getSharedPreferences("FTVSubscription",Context.MODE_PRIVATE);
        SharedPreferences.Editor ftvSubscriptionPreferencesEdit = ftvSubscriptionPreferences.edit();

        ftvSubscriptionPreferencesEdit.putBoolean("WeeklySubscription", true);
        ftvSubscriptionPreferencesEdit.commit();
    }

    public void setMonthlySubscription(Context createHomeViewContext){
        SharedPreferences ftvSubscriptionPreferences = createHomeViewContext.getSharedPreferences("FTVSubscription",Context.MODE_PRIVATE);
        SharedPreferences.Editor ftvSubscriptionPreferencesEdit = ftvSubscriptionPreferences.edit();

        ftvSubscriptionPreferencesEdit.putBoolean("MonthlySubscription", true);
        ftvSubscriptionPreferencesEdit.commit();
    }

    /**
     * A key that was never set, or was removed, reads as false, so a fresh install counts as
     * unsubscribed.
     */
    public boolean isWeeklySubscribed(Context createHomeViewContext){

        SharedPreferences ftvSubscriptionPreferences = createHomeViewContext.getSharedPreferences("FTVSubscription",Context.MODE_PRIVATE);

        boolean weeklySubscription = ftvSubscriptionPreferences.getBoolean("WeeklySubscription", false);

        return weeklySubscription;
    }

    public boolean isMonthlySubscribed(Context createHomeViewContext){

        SharedPreferences ftvSubscriptionPreferences = createHomeViewContext.getSharedPreferences("FTVSubscription",Context.MODE_PRIVATE);

        boolean monthlySubscription = ftvSubscriptionPreferences.getBoolean("MonthlySubscription", false);

        return monthlySubscription;
    }

    /**
     * Deleting the key has the same effect as storing false, because isWeeklySubscribed falls back
     * to false.
     */
    public void removeWeeklySubscription(Context createHomeViewContext){
        SharedPreferences settings = createHomeViewContext.getSharedPreferences("FTVSubscription", Context.MODE_PRIVATE);
        settings.edit().remove("WeeklySubscription").commit();
    }

    /**
     * As with the weekly flag, isMonthlySubscribed reads false after this.
     */
    public void removeMonthlySubscription(Context createHomeViewContext){
        SharedPreferences settings = createHomeViewContext.getSharedPreferences("FTVSubscription", Context.MODE_PRIVATE);
        settings.edit().remove("MonthlySubscription").commit();
    }
}
