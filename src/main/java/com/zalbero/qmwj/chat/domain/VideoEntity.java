package com.zalbero.qmwj.chat.domain;

/**
 * Plain data holder with public fields and no validation.
 */
public class VideoEntity {
    public int ID;     //编号
    public String title;       //标题
    public String filePath;       //路径
    public int size;       //文件大小
    public int duration;        //时长
}
