package com.melvonix.kaoshitiku.api;

/**
 * Every address of the back end. The base address is the system property kaoshitiku.server;
 * callers append "&key=value" to the addresses, so each one already ends in a query.
 */
public class AllHttp {
    public static final String BASE = System.getProperty("kaoshitiku.server", "http://127.0.0.1:8931");
    private static final String API = BASE + "/api?act=";

    public static final String GetZhentiSimulation = API + "GetZhentiSimulation";
    public static final String GetUserBuyYatiBook = API + "GetUserBuyYatiBook";
    public static final String getNextExamId = API + "getNextExamId";
    public static final String getExamCon = API + "getExamCon";
    public static final String favExam = API + "favExam";
    public static final String GetSouSuoTitle = API + "GetSouSuoTitle";
    public static final String UserPayonline = API + "UserPayonline";
    public static final String GetHelp = API + "GetHelp";
    public static final String GetUserModel = API + "GetUserModel";
}
