/*
 * Holds the campaign and notification settings with their defaults: campaigns, notification bar,
 * sound and vibration on, logging off, a five-second exposure time, an empty notification class,
 * an all-sexes all-ages target and a disabled do-not-disturb window. The ban flag lives in the
 * nested Ban object, so getUseBan and setUseBan only delegate to it. OptionStore reads and writes
 * every field of this class as JSON.
 */
package com.vallatia.lib.set;

public class Option {
    private boolean useCampaign = true;
    private boolean useNotificationBar = true;
    private Ban ban = new Ban();
    /**
     * Stored as given, with no range check.
     */
    private int exposureTimeSec = 5;
    private boolean useSound = true;
    private boolean useVibrate = true;
    private String notiClass = "";
    private boolean useLog = false;
    private ReceiveTarget receiveTarget = new ReceiveTarget();

    public Ban getBan() {
        return ban;
    }

    public int getExposureTimeSec() {
        return exposureTimeSec;
    }

    public String getNotiClass() {
        return notiClass;
    }

    public ReceiveTarget getReceiveTarget() {
        return receiveTarget;
    }

    public boolean getUseBan() {
        return ban.isUse();
    }

    public boolean getUseCampaign() {
        return useCampaign;
    }

    public boolean getUseLog() {
        return useLog;
    }

    public boolean getUseNotificationBar() {
        return useNotificationBar;
    }

    public boolean getUseSound() {
        return useSound;
    }

    public boolean getUseVibrate() {
        return useVibrate;
    }

    public void setBanEndTime(int hour, int minute) {
        ban.setEndTime(hour, minute);
    }

    public void setBanStartTime(int hour, int minute) {
        ban.setStartTime(hour, minute);
    }

    public void setExposureTimeSec(int value) {
        exposureTimeSec = value;
    }

    public void setNotiClass(String value) {
        notiClass = value;
    }

    public void setReceiveTarget(ReceiveTarget value) {
        receiveTarget = value;
    }

    /**
     * Changes the current ReceiveTarget object in place, so anyone already holding it from
     * getReceiveTarget sees the new sex and age.
     */
    public void setReceiveTarget(Sex sex, Age age) {
        receiveTarget.setAge(age);
        receiveTarget.setSex(sex);
    }

    public void setUseBan(boolean value) {
        ban.setUse(value);
    }

    public void setUseCampaign(boolean value) {
        useCampaign = value;
    }

    public void setUseLog(boolean value) {
        useLog = value;
    }

    public void setUseNotificationBar(boolean value) {
        useNotificationBar = value;
    }

    public void setUseSound(boolean value) {
        useSound = value;
    }

    public void setUseVibrate(boolean value) {
        useVibrate = value;
    }

    /**
     * Builds a readable summary for logging. useLog is not included, and ban times print unpadded,
     * so 09:05 shows as 9:5.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append("캠페인사용여부 : ").append(useCampaign)
                .append(", 노티사용여부 : ").append(useNotificationBar)
                .append(", 노티클래스 : ").append(notiClass)
                .append(", 타겟정보 : ").append(receiveTarget)
                .append(", 방해금지사용여부 : ").append(ban.isUse())
                .append(", 방해금지시간 : ").append(ban.getStartTime().getTime24H()).append("~").append(ban.getEndTime().getTime24H())
                .append(", 재노출허용시간 : ").append(exposureTimeSec)
                .append(", 소리사용 : ").append(useSound)
                .append(", 진동사용 : ").append(useVibrate)
                .toString();
    }
}
