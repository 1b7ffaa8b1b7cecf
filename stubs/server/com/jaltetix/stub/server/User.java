/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): a passenger account.
 * Values the app sends and reads as text are strings; balance is kept in fen (1/100 yuan) so that
 * sums stay exact, and money() gives it in yuan as the app reads it ("12.50").
 */
package com.jaltetix.stub.server;

import java.math.BigDecimal;

public class User {

    public String uid;
    public String mobile;
    public String password;
    /** Set at sign-in; null while signed out. */
    public String token;
    public String nickname = "";
    public String face = "";
    public String sex = "";
    public String age = "";
    public String truename = "";
    public String idcardno = "";
    /** In fen. */
    public long balance;
    public int integral;

    /** The balance in yuan with two decimals. */
    public String money() {
        return BigDecimal.valueOf(balance, 2).toPlainString();
    }
}
