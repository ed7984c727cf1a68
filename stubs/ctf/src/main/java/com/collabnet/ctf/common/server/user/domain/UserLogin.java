/* Stand-in for the outside base library com.collabnet.ctf, which no registry serves. */
package com.collabnet.ctf.common.server.user.domain;

import java.util.Date;

/** The last login of a user. */
public class UserLogin {
    private String mSurrogateId;
    private Date mLastLogin;

    public String getSurrogateId() { return mSurrogateId; }
    public void setSurrogateId(String v) { mSurrogateId = v; }
    public Date getLastLogin() { return mLastLogin; }
    public void setLastLogin(Date v) { mLastLogin = v; }
}
