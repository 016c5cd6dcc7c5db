/*
 * Holds integer codes for report items such as event counts, heart rates and variability measures,
 * with no behavior. Checked one by one, no two constants share a value, so each code can serve as
 * a distinct key. Several items have an UPPER_ partner holding a related code.
 */
package com.quarevel.base.model;

public class ReportCode {
    /**
     * 有效发放报告码数目
     */
    public static final int TOTALTIMES = 5;
    /**
     * 上次有效发放报告码数目
     */
    public static final int UPPER_TOTALTIMES = 9;

    /**
     * ENDPOINT, BPM and HEARTBEATS use -100, -101 and -102, apart from the -2 to -27 range used by
     * the other negative codes.
     */
    public static final int ENDPOINT = -100;

    /**
     * 单源期前收缩计数
     */
    public static final int SINGLE = 105;
    /**
     * Here the UPPER_ partner is the base code plus 4. TOTALTIMES, PAIRING, CONTINUOUS, TRILOGY
     * and BIGEMINY follow the same pattern.
     */
    public static final int UPPER_SINGLE = 109;
    /**
     * 配对房性期前收缩计数
     */
    public static final int PAIRING = 255;
    public static final int UPPER_PAIRING = 259;
    /**
     * 短阵房速计数
     */
    public static final int CONTINUOUS = 355;
    public static final int UPPER_CONTINUOUS = 359;
    /**
     * 室性早搏
     */
    public static final int VENTRICULAR = -15;
    /**
     * This pair does not follow the plus-4 pattern, since it goes from -15 to -18, so an UPPER_
     * code cannot be computed from its base code.
     */
    public static final int UPPER_VENTRICULAR = -18;
    /**
     * 三联律计数
     */
    public static final int TRILOGY = 305;
    public static final int UPPER_TRILOGY = 309;
    /**
     * 二联律计数
     */
    public static final int BIGEMINY = 205;
    public static final int UPPER_BIGEMINY = 209;

    /**
     * R on T
     */
    public static final int RONT = 41;

    /**
     * 窦性停搏计数
     */
    public static final int ASYSTOLE = 501;

    /**
     * 心房纤颤
     */
    public static final int ATRIAL_FREQUENCY = -2;
    /**
     * -20 is a separate code from ATRIAL_FREQUENCY (-2) and sits next to the -22 to -27
     * variability codes.
     */
    public static final int ATRIAL_TOTALTIME = -20;

    /**
     * 最小心率计数
     */
    public static final int MIN_HEARTRATE = 502;
    /**
     * 最大心率计数
     */
    public static final int MAX_HEARTRATE = 503;

    public static final int BPM = -101;
    public static final int HEARTBEATS = -102;


    /**
     * SDNN
     */
    public static final int SDNN = -22;
    /**
     * SDNN index
     */
    public static final int SDNNIDX = -23;
    /**
     * RMSSD
     */
    public static final int RMSSD = -24;
    /**
     * PNN50
     */
    public static final int PNN50 = -25;
    /**
     * SDANN
     */
    public static final int SDANN = -26;
    /**
     * 三角指数
     */
    public static final int TRIANGLEINDEX = -27;

    /**
     * 窦性心动过速累计时间
     */
    public static final int SINUSHTIMES = -16;
    /**
     * 窦性心动过缓累计时间
     */
    public static final int SINUSLTIMES = -17;

    /**
     * 窦性最大心率计数
     */
    public static final int SINUSMAX_HEARTRATE = 513;
    /**
     * 窦性最小心率计数
     */
    public static final int SINUSMIN_HEARTRATE = 512;

    /**
     * CONTINFO and UPPER_CONTINFO differ by one rather than four, and they sit in the 501 to 513
     * range with the heart-rate and asystole codes.
     */
    public static final int CONTINFO=504;
    public static final int UPPER_CONTINFO=505;

    /**
     * 长间歇总次数
     */
    public static final int LONGRR=509;

}
