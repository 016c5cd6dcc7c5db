/*
 * Defines the byte codes and prebuilt command frames for a binary link with a device. S_ constants
 * are request type and content codes, R_ constants are reply types, and the byte[] fields assemble
 * them into complete frames. Every frame here is a 0xFF 0xFE header, a type byte, 0x00, a byte
 * equal to the frame's total length, a content code with any parameter bytes, and a 0xFD trailer.
 * Fields hold only constants, with no methods or state.
 */
package com.quarevel.base.model;

/**
 * Interface fields are implicitly public static final, so each byte here is a compile-time
 * constant and each array field is one shared reference.
 */
public interface MessageType {

    /**
     * Each R_ reply type is one more than the S_ type of the same name; for example S_DEVICE_TYPE
     * 0x10 is answered by R_DEVICE_TYPE 0x11.
     */
    public byte R_BLE_TYPE = 0x01;
    //设备信息
    public byte R_DEVICE_TYPE= 0x11;
    //电量
    public byte R_ELECTRICITY_TYPE= 0x51;
    //记录
    public byte R_RECORD_TYPE= 0x05;
    //电源回应
    public byte R_POWER_TYPE= 0x07;
    //实时引导数据
    public byte R_LEAD_DATA_TYPE = 0x31;
    //数据转发
    public byte R_TRANSFER_TYPE = 0x33;
    //缓存命令
    public byte R_CACHE_TYPE = 0x35;

    // 设备操作类型
    public byte S_BLE_TYPE = 0x00;
    /**
     * These content codes are the sixth byte of S_OPEN_BLE and S_CLOSE_BLE, both sent with type
     * S_BLE_TYPE.
     */
    public byte S_OPEN_BLE_TYPE = 0x01;
    public byte S_CLOSE_BLE_TYPE = 0x02;
    // 设备信息
    public byte S_DEVICE_TYPE = 0x10;
    // 电量操作类型
    public byte S_ELECTRICITY_TYPE = 0x50;
    // 记录操作类型
    public byte S_RECORD_TYPE = 0x04;
    // 电源操作类型
    public byte S_POWER_TYPE = 0x06;
    // 实时引导数据
    public byte S_LEAD_DATA_TYPE = 0x30;
    // 数据转发
    public byte S_TRANSFER_TYPE = 0x32;
    // 缓存命令
    public byte S_CACHE_TYPE = 0x34;

    // 电源指令
    public byte S_POWER_OFF_TYPE = (byte) 0x02;

    /**
     * 0xfc is above the signed byte maximum of 127, so it needs the cast and is stored as -4.
     */
    public byte SUCCESS_FLAG = 0x01;
    public byte ERROR_FLAG = 0x00;
    public byte NOSUPPORT_FLAG = (byte)0xfc;

    /**
     * These content codes go in the sixth byte of the three S_ELECTRICITY_ frames.
     */
    public byte S_ELECTRICITY_CT_QUANTITY = 0x01;
    public byte S_ELECTRICITY_CT_VOLTAGE = 0x02;
    public byte S_ELECTRICITY_CT_LOBAT = 0x03;

    /**
     * These are values read from a reply, not codes that are sent: 0x01 marks a low battery and
     * 0x00 does not.
     */
    public byte R_ELECTRICITY_CT_NOLOBAT = 0x00;
    public byte R_ELECTRICITY_CT_LOBAT = 0x01;

    /**
     * For S_DEVICE_TYPE queries, 0x00 asks for every field and 0x01 to 0x04 each ask for one.
     */
    public byte S_DEVICE_CT_ALL = 0x00;
    public byte S_DEVICE_CT_NAME = 0x01;
    public byte S_DEVICE_CT_SN = 0x02;
    public byte S_DEVICE_CT_LEADNUM = 0x03;
    public byte S_DEVICE_CT_SAMPLERATE = 0x04;

    public byte S_RECORD_CT_START = 0x01;
    public byte S_RECORD_CT_END = 0x02;

    public byte S_TRANSFER_CT_START = 0x01;
    public byte S_TRANSFER_CT_END = 0x02;

    /**
     * The 12-lead codes are the plain start and end codes with the high bit set: 0x01 | 0x80 =
     * 0x81 and 0x02 | 0x80 = 0x82. As signed bytes these are -127 and -126, which is why the casts
     * are needed.
     */
    public byte S_TRANSFER_CT_START12 = (byte)0x81;
    public byte S_TRANSFER_CT_END12 = (byte)0x82;

    /**
     * Cache content codes 0x01 to 0x07 follow the order of the command list above
     * S_CACHE_UNREAD_SIZE.
     */
    public byte S_CACHE_CT_UNREAD_SIZE = 0x01;
    public byte S_CACHE_CT_CLEAR = 0x02;
    public byte S_CACHE_CT_READ_POS = 0x03;
    public byte S_CACHE_CT_END = 0x04;
    public byte S_CACHE_CT_ALL_SIZE = 0x05;
    public byte S_CACHE_CT_ALL_EVENT = 0x06;
    public byte S_CACHE_CT_DURATION_EVENT = 0x07;

    /**
     * The delimiters are written as negatives so they fit a signed byte: -0x01, -0x02 and -0x03
     * have the bit patterns 0xFF, 0xFE and 0xFD.
     */
    public byte FH_DATA1 = -0x01;
    public byte FH_DATA2 = -0x02;
    public byte END_FLAG = -0x03;

    /**
     * This is a seven-byte frame: header, type, 0x00, length 0x07 matching the array's seven
     * elements, content code, then trailer. The other seven-byte frames below use the same layout.
     */
    public byte[] S_POWER_OFF = {FH_DATA1, FH_DATA2, S_POWER_TYPE, 0x00, 0x07, S_POWER_OFF_TYPE, END_FLAG};
    //开启蓝牙
    public byte[] S_OPEN_BLE = {FH_DATA1, FH_DATA2, S_BLE_TYPE, 0x00, 0x07, S_OPEN_BLE_TYPE, END_FLAG};
    //关闭蓝牙
    public byte[] S_CLOSE_BLE = {FH_DATA1, FH_DATA2, S_BLE_TYPE, 0x00, 0x07, S_CLOSE_BLE_TYPE, END_FLAG};
    //开始记录
    public byte[] S_RECORD_START = {FH_DATA1, FH_DATA2, S_RECORD_TYPE, 0x00, 0x07, S_RECORD_CT_START, END_FLAG};
    //停止记录
    public byte[] S_RECORD_END = {FH_DATA1, FH_DATA2, S_RECORD_TYPE, 0x00, 0x07, S_RECORD_CT_END, END_FLAG};

    //查询所有设备信息
    public byte[] S_DEVICE_ALL = {FH_DATA1, FH_DATA2, S_DEVICE_TYPE, 0x00, 0x07, S_DEVICE_CT_ALL, END_FLAG};
    //查询设备蓝牙名称
    public byte[] S_DEVICE_NAME = {FH_DATA1, FH_DATA2, S_DEVICE_TYPE, 0x00, 0x07, S_DEVICE_CT_NAME, END_FLAG};
    //查询设备序列号
    public byte[] S_DEVICE_SN = {FH_DATA1, FH_DATA2, S_DEVICE_TYPE, 0x00, 0x07, S_DEVICE_CT_SN, END_FLAG};
    //查询设备所接导联数量
    public byte[] S_DEVICE_LEADNUM = {FH_DATA1, FH_DATA2, S_DEVICE_TYPE, 0x00, 0x07, S_DEVICE_CT_LEADNUM, END_FLAG};
    //查询设备所接采样率
    public byte[] S_DEVICE_SAMPLERATE = {FH_DATA1, FH_DATA2, S_DEVICE_TYPE, 0x00, 0x07, S_DEVICE_CT_SAMPLERATE, END_FLAG};


    //查询电量
    public byte[] S_ELECTRICITY_QUANTITY = {FH_DATA1, FH_DATA2, S_ELECTRICITY_TYPE, 0x00, 0x07, S_ELECTRICITY_CT_QUANTITY, END_FLAG};
    //查询电压
    public byte[] S_ELECTRICITY_VOLTAGE = {FH_DATA1, FH_DATA2, S_ELECTRICITY_TYPE, 0x00, 0x07, S_ELECTRICITY_CT_VOLTAGE, END_FLAG};
    //查询电池状态
    public byte[] S_ELECTRICITY_LOBAT = {FH_DATA1, FH_DATA2, S_ELECTRICITY_TYPE, 0x00, 0x07, S_ELECTRICITY_CT_LOBAT, END_FLAG};

    //开启实时引导数据返回，关闭（FF FE 30 0 7 02 FD）
    public byte[] S_LEAD_DATA = {FH_DATA1, FH_DATA2, S_LEAD_DATA_TYPE, 0x00, 0x07, 0x01, END_FLAG};

    //开启数据转发返回，关闭（FF FE 32 0 7 02 FD）
    public byte[] S_TRANSFER_START = {FH_DATA1, FH_DATA2, S_TRANSFER_TYPE, 0x00, 0x07, S_TRANSFER_CT_START, END_FLAG};
    public byte[] S_TRANSFER_END = {FH_DATA1, FH_DATA2, S_TRANSFER_TYPE, 0x00, 0x07, S_TRANSFER_CT_END, END_FLAG};
    //开始数据转发12导联
    public byte[] S_TRANSFER_START12 = {FH_DATA1, FH_DATA2, S_TRANSFER_TYPE, 0x00, 0x07, S_TRANSFER_CT_START12, END_FLAG};
    //结束数据转发12导联
    public byte[] S_TRANSFER_END12 = {FH_DATA1, FH_DATA2, S_TRANSFER_TYPE, 0x00, 0x07, S_TRANSFER_CT_END12, END_FLAG};

    /* 查询未读文件个数：FF FE 34 0 7 01 FD
       清空缓存：FF FE 34 0 7 02 FD
       设置读取文件位置：FF FE 34 0 10 03 00 00 00 FD
       查询最后一条文件位置：FF FE 34 0 7 04 FD
       查询缓存内文件个数：FF FE 34 0 7 05 FD
       查询有异常心电缓存内个数：FF FE 34 0 7 06 FD
       设置个异常指标时长并查询：FF FE 34 0 15 07 00 00 00 00 00 00 00 00 FD
    */
    public byte[] S_CACHE_UNREAD_SIZE = {FH_DATA1, FH_DATA2, S_CACHE_TYPE, 0x00, 0x07, S_CACHE_CT_UNREAD_SIZE, END_FLAG};
    public byte[] S_CACHE_CLEAR = {FH_DATA1, FH_DATA2, S_CACHE_TYPE, 0x00, 0x07, S_CACHE_CT_CLEAR, END_FLAG};
    /**
     * The length byte 0x0A (10) counts the three zero bytes after content code 0x03. Adding or
     * removing parameter bytes means changing that byte as well.
     */
    public byte[] S_CACHE_READ_POS = {FH_DATA1, FH_DATA2, S_CACHE_TYPE, 0x00, 0x0A, S_CACHE_CT_READ_POS, 0x00, 0x00, 0x00, END_FLAG};
    public byte[] S_CACHE_END = {FH_DATA1, FH_DATA2, S_CACHE_TYPE, 0x00, 0x07, S_CACHE_CT_END, END_FLAG};
    public byte[] S_CACHE_ALL_SIZE = {FH_DATA1, FH_DATA2, S_CACHE_TYPE, 0x00, 0x07, S_CACHE_CT_ALL_SIZE, END_FLAG};
    public byte[] S_CACHE_ALL_EVENT = {FH_DATA1, FH_DATA2, S_CACHE_TYPE, 0x00, 0x07, S_CACHE_CT_ALL_EVENT, END_FLAG};
    /**
     * Here 0x0F (15) = six leading bytes + eight zero parameter bytes + the trailer.
     */
    public byte[] S_CACHE_DURATION_EVENT = {FH_DATA1, FH_DATA2, S_CACHE_TYPE, 0x00, 0x0F, S_CACHE_CT_DURATION_EVENT, 0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00, END_FLAG};

}
