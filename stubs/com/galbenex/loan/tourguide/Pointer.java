// Stand-in for the TourGuide library's Pointer (copied into the app's package; not served): the app passes none.
package com.galbenex.loan.tourguide;

public class Pointer {
}
