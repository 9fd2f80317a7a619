package com.talveren.wallpaperhd;

public class lithium {
    public limousine jade;
    public long omarjeet;
}
