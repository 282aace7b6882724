package com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT;

public class APP_CODES {

    //is user registered
    public static final int IS_REGISTERED_ROUTINE = 1500;

    //SOLD TOKEN CODE
    public static final int SOLD_TOKEN_ROUTINE = 1600;

    //USER INFORMATION CODE
    public static final int USER_INFORMATION_routine = 1700;



}
