package com.zenratra.auth.gift;

/** One gift in AuthApi.claimGifts; nothing in the code reads or fills its fields. */
public class GiftRequest {
}
