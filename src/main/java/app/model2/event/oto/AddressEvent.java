/*
 * Describes an address or location change by code; five constructors fill different subsets of the
 * public fields, and any field a constructor skips keeps its default, 0 for postion and null for
 * references.
 */
package app.model2.event.oto;

import app.model2.Location;
import app.model2.oto.AddAddressForm;

public class AddressEvent {
    public static int UPDATE_ADDRESS = 0X1;
    public static int EDIT_ADDRESS = 0X2;
    public static int DELETE_ADDRESS = 0X3;
    public static int UPDATE_LOCATION = 0X4;
    public static int UPDATE_LOCATION_CITY = 0X5;

    public static int UPDATE_MY_ADDRESS = 0X6;
    public static int UPDATE_MY_ADDRESS_POSTION = 0X7;
    public static int DELETE_MY_ADDRESS_POSTION = 0X8;

    public int postion;
    public int code;
    public Location location;
    public String chooseCity;
    public String chooseCode;
    public AddAddressForm addAddressForm;


    public AddressEvent(int code) {
        this.code = code;
    }

    public AddressEvent(int code, int postion) {
        this.code = code;
        this.postion = postion;
    }

    /**
     * Sets the city name and code but leaves location null; use the four-argument form when a
     * Location must travel with them.
     */
    public AddressEvent(int code, String chooseCity, String chooseCode) {
        this.chooseCity = chooseCity;
        this.chooseCode = chooseCode;
        this.code = code;
    }

    public AddressEvent(int code, Location location, String chooseCity, String chooseCode) {
        this.chooseCity = chooseCity;
        this.chooseCode = chooseCode;
        this.code = code;
        this.location = location;
    }

    /**
     * Carries a form together with the position it applies to; chooseCity, chooseCode and location
     * stay null.
     */
    public AddressEvent(int code, AddAddressForm addAddressForm, int postion) {
        this.code = code;
        this.addAddressForm = addAddressForm;
        this.postion = postion;
    }
}
