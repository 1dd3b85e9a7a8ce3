package com.zenroto.tajicommunity.utils;

/**
 * The HTTP method a request is sent with.
 */
public enum HHSoftNetReqUtilsFixed$RequestType
{
  GET,
  POST,
  PUT,
  DELETE
}
