/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): the passenger's account.
 * Endpoints it will hold: sms/* (the SMS codes go to Store.sms), Member/register, Member/loginByPass,
 * member/checkUserSms, member/resetPass, member/modifyPass, Member/uppinfo, member/uppface, member/uppic,
 * Tick/feedback, and the pages contact/pguide, contact/plaw, contact/ccustomer.
 */
package com.jaltetix.stub.server;

public class AccountApi implements Area {

    @Override
    public void register(Routes routes, Store store) {
    }
}
