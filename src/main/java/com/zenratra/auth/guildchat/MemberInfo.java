/*
 * A guild member record whose equality and hash rest on userId only, so records for one user match
 * in sets and maps.
 */
package com.zenratra.auth.guildchat;

public class MemberInfo
{
    public String userId;
    public String nickname;
    public String avatarUrl;
    public long lastActiveTime;
    public String guildId;
    public long time;

    @Override
    public boolean equals(Object obj)
    {
        try
        {
            // If this userId is null the call throws, is caught and printed, and falls to identity
            // equality below.
            if(obj instanceof MemberInfo)
            {
                MemberInfo info = (MemberInfo) obj;
                return userId.equals(info.userId);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return super.equals(obj);
    }

    @Override
    public int hashCode()
    {
        return userId != null ? userId.hashCode() : super.hashCode();
    }
}
