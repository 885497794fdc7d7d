package com.zenvoto.myrisksecureapp.response;

/**
 * Outcome of a declaration request as DeclarationViewModel reports it to the screen.
 */
public enum ResponseCode {
    RESPONSE_200, RESPONSE_200_EMPTY_BODY, RESPONSE_204, RESPONSE_500, RESPONSE_DEFAULT, RESPONSE_FAILED
}
