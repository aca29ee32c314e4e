/*
 * Request body carrying a session number and a free-text help string, which Jackson writes as
 * "session" and "help".
 */
package com.allefen.QDay.core.Request.Quest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqHelp {
    @JsonProperty("session")
    private long session;
    @JsonProperty("help")
    private String help;

    public ReqHelp(long session, String help) {
        this.session = session;
        this.help = help;
    }
}
