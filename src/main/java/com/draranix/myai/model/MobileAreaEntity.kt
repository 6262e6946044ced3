package com.draranix.myai.model

/**
 * A country calling-code entry; the area picker declares a list of it but reads its entries as maps.
 */
class MobileAreaEntity
