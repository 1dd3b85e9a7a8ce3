package com.zenroto.tajicommunity.utils;

/**
 * Whether a request runs synchronously or asynchronously.
 */
public enum HHSoftNetReqUtilsFixed$ThreadType
{
  SYNC,
  ASYNC
}
