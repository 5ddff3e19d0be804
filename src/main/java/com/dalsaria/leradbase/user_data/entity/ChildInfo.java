/*
 * Holds one child's profile as a serializable record. Its annotated, package-private fields are
 * read and written directly by ChildInfo_RORM in the same package, so database rows carry the raw
 * values. The getters for sex, launcher mode and play limit supply fallbacks for nulls. A shared
 * static default instance keyed "1" is prepared when the class loads.
 */
package com.dalsaria.leradbase.user_data.entity;

import com.wangjie.rapidorm.a.a.a_2;

import java.io.Serializable;

public class ChildInfo implements Serializable {

    public static final String CHILD_KEY = "1";
    public static final int SEX_BOY = 1;
    public static final int SEX_GIRL = 2;
    public static final int SEX_UN_KNOW = 3;
    /**
     * Created by its initializer before the static block below runs, so the block can fill it in;
     * it is a single mutable instance shared by every caller.
     */
    public static final ChildInfo CHILD_INFO = new ChildInfo();

    static {
        CHILD_INFO.setKey(CHILD_KEY);
        // Stored as 0, yet getLauncherMode reports 1 for it.
        CHILD_INFO.setLauncherMode(0);
        CHILD_INFO.setPlayLimitTime(0L);
    }

    @a_2
    String key;

    @a_2
    Integer sex;

    @a_2
    String password;

    @a_2
    String birthday;

    @a_2
    String age;

    @a_2
    String info;

    @a_2
    String bg;

    @a_2
    Integer launcherMode;

    @a_2
    Long playLimitTime;

    @a_2
    Long sleepTime;

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Long getPlayLimitTime() {
        return playLimitTime == null ? 0L : playLimitTime;
    }

    public void setPlayLimitTime(Long playLimitTime) {
        this.playLimitTime = playLimitTime;
    }

    public Integer getSex() {
        // A null sex reads as SEX_BOY (1), as in a fresh instance or a row with a NULL sex column.
        return sex == null ? SEX_BOY : sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * The setter takes an int, so a null here comes only from a new instance or a NULL column read
     * by the cursor parser.
     */
    public int getLauncherMode() {
        // an unset or zero mode falls back to mode 1
        return launcherMode == null || launcherMode == 0 ? 1 : launcherMode;
    }

    public void setLauncherMode(int launcherMode) {
        this.launcherMode = launcherMode;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Unlike getPlayLimitTime, this has no fallback and may return null.
     */
    public Long getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(Long sleepTime) {
        this.sleepTime = sleepTime;
    }

    /**
     * Prints the raw fields, so nulls show as null rather than as the getter fallbacks.
     */
    @Override
    public String toString() {
        return "ChildInfo{" +
                "sex=" + sex +
                ", password='" + password + '\'' +
                ", birthday='" + birthday + '\'' +
                ", age='" + age + '\'' +
                ", launcherMode=" + launcherMode +
                ", info='" + info + '\'' +
                ", bg='" + bg + '\'' +
                ", key='" + key + '\'' +
                ", playLimitTime=" + playLimitTime +
                '}';
    }
}
