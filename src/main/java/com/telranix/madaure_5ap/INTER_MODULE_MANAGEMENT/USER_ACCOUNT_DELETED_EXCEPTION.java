/*
 * A checked exception whose message is always its own class name.
 */
package com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT;

public class USER_ACCOUNT_DELETED_EXCEPTION extends Exception{
    public USER_ACCOUNT_DELETED_EXCEPTION(){
        super("USER_ACCOUNT_DELETED_EXCEPTION");
    }
}
