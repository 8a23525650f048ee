/*
 * Declares an abstract subtype of Message2 that adds no members.
 */
package com.zenratra.auth.guild2;

import com.zenratra.auth.guildchat.Message2;

public abstract class GuildBase extends Message2 {}
