/*
 * Declares a class with no members, so it carries no values.
 */
package com.aldelor.tenders.utility.constants;

public class Constants {
}
