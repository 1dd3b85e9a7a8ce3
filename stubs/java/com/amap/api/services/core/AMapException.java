// Stand-in for the AMap search SDK (com.amap.api:search): its checked exception.
package com.amap.api.services.core;

public class AMapException extends Exception {
}
