package com.zenroto.tajicommunity.utils;

/**
 * Selects how one request's parameters are encoded; exactly one applies.
 */
public enum HHSoftNetReqUtilsFixed$RequestBodyType
{
  STREAMING,
  FORM_URL_ENCODED_FIELD,
  FORM_URL_ENCODED_QUERY,
  BODY_JSON,
  MULTIPART
}
