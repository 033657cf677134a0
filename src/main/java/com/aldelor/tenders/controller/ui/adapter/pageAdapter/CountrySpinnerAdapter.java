/*
 * Empty class with no members, state or behaviour.
 */
package com.aldelor.tenders.controller.ui.adapter.pageAdapter;

public class CountrySpinnerAdapter {
}
