/*
 * Declares the numeric codes that identify requests and their results, and OPERATION_NAME turns
 * some of them back into text. Several names share one value (1201, -1, 752, 780), so code
 * comparing a received number cannot tell those names apart. The earlier codes are short and the
 * later ones int; all are compile-time constants, so they can serve as case labels in the same int
 * switch.
 */
package com.telranix.madaure_5ap;

public class REQUEST_RESPONSE {


    /**
     * 1201 is shared with PAYLOAD_FALSE_INFORMATION below, while ANDROID_ID_FALSE_INFORMATION uses
     * 1200.
     */
    public static final short IO_RUNTIME_FALSE_INFORMATION = 1201;
    public static final short ANDROID_ID_FALSE_INFORMATION = 1200;
    public static final short PAYLOAD_FALSE_INFORMATION = 1201;
    /**
     * CLOSE_CONNECTION and INTERNAL_ERROR are both -1, the only negative codes here.
     */
    public static final short CLOSE_CONNECTION = -1;
    public static final short INTERNAL_ERROR=-1;
    /**
     * 700 to 702 pair an IS_ question with its NOT_ and YES_ answers, and 703 to 705 below follow
     * the same pattern for sold tokens.
     */
    public static final short IS_REGISTERED_BEFORE = 700;
    public static final short NOT_REGISTERED_BEFORE = 701;
    public static final short YES_REGISTERED_BEFORE = 702;
    public static final short USER_INFORMATION_WILL_BE_SEND = 706;
    public static final short SEND_USER_INFORMATION = 707;
    public static final short USER_INFORMATION_SAVED = 708;
    public static final short USER_INFORMATION_SAVING_ERROR = 709;
    public static final short USER_INFORMATION_SAVING_ERROR_DOESNT_EXIST = 710;
    /**
     * The authorization token codes are spread over 740 to 744 and 752 and are not declared in
     * numeric order.
     */
    public static final short AUTHORIZATION_TOKEN_EXPIRED = 743;
    public static final short IS_AUTHORIZATION_TOKEN_VALID = 740;
    public static final short NOT_VALID_AUTHORIZATION_TOKEN = 741;
    public static final short SEND_ME_NEW_AUTHORIZATION_TOKEN = 744;
    /**
     * 752 is also NEW_USER_REGISTRATION_DENIED, so OPERATION_NAME reports this code under that
     * name.
     */
    public static final short SENDING_YOU_NEW_AUTHORIZATION_TOKEN = 752;
    public static final short DONE = 720;
    public static final short OPERATION_NOT_DONE = 721;
    /**
     * By their names, 750 is answered with either 751 or 752.
     */
    public static final short REGISTER_NEW_USER = 750;
    public static final short NEW_USER_REGISTERED = 751;
    public static final short NEW_USER_REGISTRATION_DENIED = 752;
    /**
     * The 850 to 890 range holds error details grouped by prefix: device, contract, authorization,
     * token and user.
     */
    public static final short DEVICE_ERROR_INFORMATION_DUPLICATE = 850;
    public static final short DEVICE_ERROR_INFORMATION_DOESNT_EXIST = 851;
    public static final short CONTRACT_ERROR_INFORMATION_DUPLICATE = 852;
    public static final short CONTRACT_ERROR_INFORMATION_DOESNT_EXIST = 853;
    public static final short  CONTRACT_ERROR_INFORMATION_EXPIRED = 890;
    public static final short AUTHORIZATION_ERROR_INFORMATION_DUPLICATE = 857;
    public static final short VALID_AUTHORIZATION_TOKEN = 742;
    public static final short AUTHORIZATION_ERROR_INFORMATION_EXPIRED = 855;
    public static final short AUTHORIZATION_ERROR_INFORMATION_NO_MATCH = 856;
    public static final short AUTHORIZATION_ERROR_INFORMATION_NOT_VALID = 854;
    public static final short TOKEN_ERROR_INFORMATION_ALREADY_USED = 863;
    public static final short TOKEN_ERROR_INFORMATION_DUPLICATE = 860;
    public static final short TOKEN_ERROR_INFORMATION_EXPIRED = 862;
    public static final short TOKEN_ERROR_INFORMATION_NOT_AUTHORIZED = 864;
    public static final short TOKEN_ERROR_INFORMATION_WRONG_FORMAT = 880;
    public static final short TOKEN_ERROR_INFORMATION_NOT_VALID = 861;
    public static final short USER_ERROR_INFORMATION_DUPLICATE = 866;
    public static final short USER_ERROR_INFORMATION_NOT_VALID = 865;
    public static final short USER_ERROR_INFORMATION_USER_TYPE_FORMAT = 867;
    public static final short IS_SOLD_TOKEN_VALID = 703;
    public static final short NOT_VALID_SOLD_TOKEN = 704;
    public static final short YES_VALID_SOLD_TOKEN = 705;
    /**
     * DATA_ERROR and REQUEST_DATA_ERROR are both 780; the switch can hold only one label for it
     * and names it DATA_ERROR.
     */
    public static final short DATA_ERROR = 780;
    public static final short REQUEST_DATA_ERROR = 780;
    public static final short STARTING_CONNECTION = 1087;
    /**
     * The account deletion and restoration codes run consecutively from 6001 to 6006, well inside
     * the short range (maximum 32767).
     */
    public static final short DELETE_ACCOUNT = 6001;
    public static final short RESTORE_ACCOUNT = 6002;
    public static final short USER_ACCOUNT_DELETED = 6003;
    public static final short USER_ALREADY_DELETED = 6004;
    public static final short USER_IS_NOT_DELETED = 6005;
    public static final short RESTORATION_PERIOD_IS_PASSED = 6006;
    public static final short SCORE_WRONG_FORMAT = 1088;
    /**
     * From here most codes are int rather than short; the type makes no difference when they are
     * compared with an int value.
     */
    public final static int REGISTER_SCORE = 1080;
    public final static int UPDATE_SCORE = 1081;
    public final static int GET_OVERALL_RANKING = 1902;
    public final static int GET_MY_RANKING = 1901;
    public final static int UPDATE_ME = 1085;
    public final static int GET_MY_PROFILE_PICTURE = 1903;
    public final static int UPDATE_MY_PROFILE_PICTURE = 1904;
    public final static int SCORE_SERVER_ERROR = 1086;
    public final static int USER_AUTHENTICATION_FAILED = 1082;
    public final static int SCORE_IS_UP_TO_DATE = 1084;
    public final static int SCORE_REGISTERED = 1083;
    /**
     * The progress synchronization codes (2080 to 2109 and 1098 to 1101) have no case in
     * OPERATION_NAME, so asking for their name throws.
     */
    public static final int SEND_ME_YOUR_SCHOOL_YEAR = 2080;
    public static final int SYNCHRONIZE_DAILY_PROGRESS = 2081;
    public static final int SYNCHRONIZE_OVER_ALL_TIME = 2082;
    public static final int SYNCHRONIZE_THIS_WEEK_OBJECTIVE = 2083;
    public static final int GET_OVER_ALL_TIME = 2085;
    public static final int GET_THIS_WEEK_OBJECTIVE = 2087;
    public static final int UPDATE_OVER_ALL_TIME = 2086;
    public static final int UPDATE_THIS_WEEK_OBJECTIVE = 2088;
    public static final int GET_WEEK_PROGRESS = 2109;
    public static final int GET_MONTH_WEEKLY_PROGRESS = 2098;
    public static final int GET_DAY_PROGRESS = 2089;
    public static final int UPDATE_DAY_PROGRESS = 2090;
    public static final int UPDATED = 2091;
    public static final int NOT_UPDATED = 2092;
    public static final int SYNCHRONIZED = 2093;
    public static final int CLIENT_UPDATED = 1099;
    public static final int SENDING_UPDATE = 1098;
    public static final int NO_UPDATES_TO_SEND = 1100;
    public static final int PROGRESS_DAY_DOES_NOT_EXIST = 1101;
    public static final int OVERALL_TIME_UPDATED = 2099;
    /**
     * NOT_YET_ASSIGNED is declared short again and, like the score codes, has no text name.
     */
    public static final short NOT_YET_ASSIGNED = 1090;
    /**
     * Returns the constant's name as text for a code handled by the switch, and throws
     * UNKNOWN_OPERATION_CODE_EXCEPTION for every other value, including the score,
     * synchronization, account and connection codes. For example, 1080 (REGISTER_SCORE) throws,
     * while 1901 returns "GET_MY_RANKING".
     */
    public static String OPERATION_NAME(int operation_code) throws UNKNOWN_OPERATION_CODE_EXCEPTION
    {
        // Case labels must be distinct constant values, so each shared value appears once and maps
        // to a single name.
        switch (operation_code)
        {
            case IS_REGISTERED_BEFORE : return "IS_REGISTERED_BEFORE";
            case NOT_REGISTERED_BEFORE : return "NOT_REGISTERED_BEFORE";
            case YES_REGISTERED_BEFORE : return "YES_REGISTERED_BEFORE";
            case USER_INFORMATION_SAVED: return  "USER_INFORMATION_SAVED";
            case USER_INFORMATION_SAVING_ERROR: return "USER_INFORMATION_SAVING_ERROR";
            case SEND_USER_INFORMATION : return "SEND_USER_INFORMATION";
            case USER_INFORMATION_WILL_BE_SEND : return "USER_INFORMATION_WILL_BE_SEND";
            case USER_INFORMATION_SAVING_ERROR_DOESNT_EXIST : return "USER_INFORMATION_SAVING_ERROR_DOESNT_EXIST";
            case AUTHORIZATION_TOKEN_EXPIRED : return "AUTHORIZATION_TOKEN_EXPIRED";
            case IS_AUTHORIZATION_TOKEN_VALID : return "IS_AUTHORIZATION_TOKEN_VALID";
            case NOT_VALID_AUTHORIZATION_TOKEN : return "NOT_VALID_AUTHORIZATION_TOKEN";
            case SEND_ME_NEW_AUTHORIZATION_TOKEN : return "SEND_ME_AUTHORIZATION_TOKEN";
            case DONE: return  "DONE";
            // REQUEST_DATA_ERROR, also 780, lands here and is reported as "DATA_ERROR".
            case DATA_ERROR: return  "DATA_ERROR";
            case OPERATION_NOT_DONE : return "OPERATION_NOT_DONE";
            case REGISTER_NEW_USER: return  "REGISTER_NEW_USER";
            case NEW_USER_REGISTERED: return  "NEW_USER_REGISTERED";
            // SENDING_YOU_NEW_AUTHORIZATION_TOKEN, also 752, lands here as well.
            case NEW_USER_REGISTRATION_DENIED: return "NEW_USER_REGISTRATION_DENIED";
            case DEVICE_ERROR_INFORMATION_DUPLICATE: return "DEVICE_ERROR_INFORMATION_DUPLICATE";
            case DEVICE_ERROR_INFORMATION_DOESNT_EXIST: return "DEVICE_ERROR_INFORMATION_DOESNT_EXIST";
            case CONTRACT_ERROR_INFORMATION_DUPLICATE: return "CONTRACT_ERROR_INFORMATION_DUPLICATE";
            case CONTRACT_ERROR_INFORMATION_DOESNT_EXIST: return "CONTRACT_ERROR_INFORMATION_DOESNT_EXIST";
            case AUTHORIZATION_ERROR_INFORMATION_DUPLICATE: return "AUTHORIZATION_ERROR_INFORMATION_DUPLICATE";
            case AUTHORIZATION_ERROR_INFORMATION_EXPIRED: return "AUTHORIZATION_ERROR_INFORMATION_EXPIRED";
            case AUTHORIZATION_ERROR_INFORMATION_NO_MATCH: return "AUTHORIZATION_ERROR_INFORMATION_NO_MATCH";
            case AUTHORIZATION_ERROR_INFORMATION_NOT_VALID : return "AUTHORIZATION_ERROR_INFORMATION_NOT_VALID";
            case VALID_AUTHORIZATION_TOKEN: return "VALID_AUTHORIZATION_TOKEN";
            case TOKEN_ERROR_INFORMATION_ALREADY_USED: return "TOKEN_ERROR_INFORMATION_ALREADY_USED";
            case TOKEN_ERROR_INFORMATION_DUPLICATE: return "TOKEN_ERROR_INFORMATION_DUPLICATE";
            case TOKEN_ERROR_INFORMATION_EXPIRED: return  "TOKEN_ERROR_INFORMATION_EXPIRED";
            case TOKEN_ERROR_INFORMATION_NOT_AUTHORIZED: return "TOKEN_ERROR_INFORMATION_NOT_AUTHORIZED";
            case TOKEN_ERROR_INFORMATION_WRONG_FORMAT: return "TOKEN_ERROR_INFORMATION_WRONG_FORMAT";
            case TOKEN_ERROR_INFORMATION_NOT_VALID: return "TOKEN_ERROR_INFORMATION_NOT_VALID";
            case USER_ERROR_INFORMATION_DUPLICATE: return "USER_ERROR_INFORMATION_DUPLICATE";
            case USER_ERROR_INFORMATION_NOT_VALID: return "USER_ERROR_INFORMATION_NOT_VALID";
            case USER_ERROR_INFORMATION_USER_TYPE_FORMAT: return "USER_ERROR_INFORMATION_USER_TYPE_FORMAT";
            case IS_SOLD_TOKEN_VALID: return "IS_SOLD_TOKEN_VALID";
            case NOT_VALID_SOLD_TOKEN: return "NOT_VALID_SOLD_TOKEN";
            case YES_VALID_SOLD_TOKEN: return "YES_VALID_SOLD_TOKEN";
            // The ranking and profile picture codes are the only int-declared constants that have
            // a case.
            case GET_MY_RANKING : return "GET_MY_RANKING";
            case GET_OVERALL_RANKING: return "GET_OVERALL_RANKING";
            case GET_MY_PROFILE_PICTURE : return "GET_MY_PROFILE_PICTURE";
            case UPDATE_MY_PROFILE_PICTURE : return "UPDATE_MY_PROFILE_PICTURE";
            // Anything unmatched, including NOT_YET_ASSIGNED and both -1 codes, ends here with the
            // exception.
            default: throw new UNKNOWN_OPERATION_CODE_EXCEPTION();
        }
    }
}
