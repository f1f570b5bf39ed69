/*
 * Integer codes written to the outer "type" key of custom attachment JSON and matched in
 * CustomAttachParser.parse.
 */
package com.prirara.greatlearning.yx.session.extention;

public interface CustomAttachmentType {
    int Guess = 1;
    int SnapChat = 2;
    int Sticker = 3;
    int RTS = 4;
    int RedPacket = 5;
    int OpenedRedPacket = 6;
    int SystemInfo = 7;
    //课程
    int Course=8;
    //自动回复设置
    int OrderSet=9;
}
