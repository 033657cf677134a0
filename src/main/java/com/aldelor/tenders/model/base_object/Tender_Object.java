package com.aldelor.tenders.model.base_object;

/**
 * A row of the tender lists. The lists send the same keys as the detail, so it reads them through
 * TenderDetail_Object.
 */
public class Tender_Object extends TenderDetail_Object {
}
