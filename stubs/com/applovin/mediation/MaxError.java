// Stand-in for AppLovin MAX (com.applovin.mediation.MaxError): the members the app calls.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
