/*
 * Request code identifying permission requests.
 */
package com.aldelor.tenders.utility.constants;

public class PermissionsConstants {

   public static final int PERMISSION_REQUEST_CODE = 1;


}
