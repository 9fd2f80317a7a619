package com.talveren.wallpaperhd;

public class limousine {

    public long believes;
    public String definitive11;
    public String definitive12;
    public String definitive21;
    public String definitive22;
    public String definitive31;
    public String definitive32;
    public String definitive41;
    public String definitive42;
    public long drained;
    public String goes;
    public String hold;
    public long istanbul;
    public long limousines;
    public String shoreline = "";
    public long shyamsundar;
    public String titten = "";

}
