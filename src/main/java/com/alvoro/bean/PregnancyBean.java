/*
 * Extends BabyBean for a profile that has not been born yet. It adds cycle data, the last period
 * date and the expected birth date. A boolean pregnancy flag decides between the pre-pregnancy and
 * pregnancy types, while the inherited type field is still consulted for TYPE_BIRTH. getNickname
 * and getAge use getType to choose between the inherited values and fixed labels or the formatted
 * due date.
 */
package com.alvoro.bean;

import com.alvoro.App;
import com.alvoro.R;
import com.library.utils.DateUtil;

public class PregnancyBean extends BabyBean{
    private int mensesCycle; //经期周期
    private int mensesDays;  //经期天数
    private long lastMensesDate;    //上次月经日期
    private long birthExpected; //预计分娩日
    /**
     * Set only through setType; there is no direct setter.
     */
    private boolean isPregnant; //是否是待产

    public void setMensesCycle(int mensesCycle) {
        this.mensesCycle = mensesCycle;
    }

    public int getMensesCycle() {
        return mensesCycle;
    }

    public void setMensesDays(int mensesDays) {
        this.mensesDays = mensesDays;
    }

    public int getMensesDays() {
        return mensesDays;
    }

    public long getLastMensesDate() {
        return lastMensesDate;
    }

    public void setLastMensesDate(long lastMensesDate) {
        this.lastMensesDate = lastMensesDate;
    }

    public long getBirthExpected() {
        return birthExpected;
    }

    public void setBirthExpected(long birthExpected) {
        this.birthExpected = birthExpected;
    }

    public boolean isPregnant() {
        return isPregnant;
    }

    @Override
    public String getMonths() {
        return months;
    }

    @Override
    public void setType(int type) {
        // Only toggles the flag and does not call super, so the inherited type field keeps its
        // value. Any other value, such as TYPE_BIRTH, is ignored here.
        if (TYPE_PREGNANCY==type) isPregnant = true;
        else if (type==TYPE_PRE_PREGNANCY) isPregnant = false;
    }

    @Override
    public int getType() {
        // A stored TYPE_BIRTH wins. Otherwise, including the default -1, the result is 1 if the
        // flag is set and 0 if not.
        int type = super.getType();
        if (type== TYPE_BIRTH) return type;
        else return isPregnant?TYPE_PREGNANCY:TYPE_PRE_PREGNANCY;
    }

    @Override
    public String getNickname() {
        // Born profiles keep the real nickname. Unborn ones show a fixed resource label that
        // depends on the pregnancy flag.
        if (getType() == TYPE_BIRTH) return super.getNickname();
        else if (isPregnant)
            return App.get().getString(R.string.pregnancy_name);
        else
            return App.get().getString(R.string.prepare_pregnant_name);
    }

    @Override
    public String getAge() {
        // During pregnancy the age slot shows the expected birth date as "yyyy-MM-dd". Born and
        // pre-pregnancy profiles return the months field.
        if (getType() == TYPE_BIRTH )   return super.getAge();
        else{
           if (isPregnant()) return  DateUtil.format(birthExpected,"yyyy-MM-dd");
                 else return super.getAge();
        }
    }
}
