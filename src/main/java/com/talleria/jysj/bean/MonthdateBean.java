package com.talleria.jysj.bean;

/**
 * One cell of DateListNewActivity's month grid: the day's number (empty before the 1st), its state
 * (0 past or blank, 1 bookable, 2 has free slots) and whether it is the chosen day.
 */
public class MonthdateBean {

    public String title;
    public int state;
    public boolean isselete;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isIsselete() {
        return isselete;
    }

    public void setIsselete(boolean isselete) {
        this.isselete = isselete;
    }
}
