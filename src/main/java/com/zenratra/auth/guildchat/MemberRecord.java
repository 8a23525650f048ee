package com.zenratra.auth.guildchat;

public class MemberRecord
{
    public String userId;
    public String nickname;
    public String avatarUrl;
    public long lastActiveTime;

    @Override
    public boolean equals(Object obj)
    {
        try
        {
            // Records match on userId only; a null userId on this side throws, is logged, and ends
            // in the identity comparison.
            if(obj instanceof MemberRecord)
            {
                MemberRecord info = (MemberRecord) obj;
                return userId.equals(info.userId);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return super.equals(obj);
    }
}
