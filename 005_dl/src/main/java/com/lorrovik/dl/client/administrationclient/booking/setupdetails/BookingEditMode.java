package com.lorrovik.dl.client.administrationclient.booking.setupdetails;

public enum BookingEditMode
{
   /**
    * CREATE hides the fulfill tab; EDIT shows it and prepares its presenter.
    */
   CREATE, EDIT
}
