/*
 * Groups four lists that Gson decodes from one JSON object: route, vehicle, employee and driver
 * entries under route_info, vehicle_info, employee_info and driver_info. Each list is filled
 * independently from its own key. Any one may be null when its key is absent, or empty when its
 * array is empty. Nothing here links an element in one list to an element in another by position
 * or id. Getters return the stored list itself, so changes a caller makes to it are seen by later
 * readers.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BusRoute_TeacherResponse{
    @SerializedName("route_info")
    private ArrayList<RouteInfoListItem> routeInfoListItems;

    public ArrayList<RouteInfoListItem> getRouteInfoListItems() {
        return routeInfoListItems;
    }

    public void setRouteInfoListItems(ArrayList<RouteInfoListItem> routeInfoListItems) {
        this.routeInfoListItems = routeInfoListItems;
    }

    @SerializedName("vehicle_info")
    private ArrayList<VehicleInfoListItem> vehicleInfoListItems;

    public ArrayList<VehicleInfoListItem> getVehicleInfoListItems() {
        return vehicleInfoListItems;
    }

    public void setVehicleInfoListItems(ArrayList<VehicleInfoListItem> vehicleInfoListItems) {
        this.vehicleInfoListItems = vehicleInfoListItems;
    }

    @SerializedName("employee_info")
    private ArrayList<EmployeeInfoListItem> employeeInfoListItems;

    public ArrayList<EmployeeInfoListItem> getEmployeeInfoListItems() {
        return employeeInfoListItems;
    }

    public void setEmployeeInfoListItems(ArrayList<EmployeeInfoListItem> employeeInfoListItems) {
        this.employeeInfoListItems = employeeInfoListItems;
    }

    @SerializedName("driver_info")
    private ArrayList<DriverInfoListItem> driverInfoListItems;

    public ArrayList<DriverInfoListItem> getDriverInfoListItems() {
        return driverInfoListItems;
    }

    public void setDriverInfoListItems(ArrayList<DriverInfoListItem> driverInfoListItems) {
        this.driverInfoListItems = driverInfoListItems;
    }
    /**
     * Concatenates each list's own toString output in field order; a null list prints as null.
     */
    @Override
    public String toString() {
        return "BusRoute_TeacherResponse{" +
                "RouteInfoListItems = '" + routeInfoListItems + '\'' +
                "VehicleInfoListItems = '" + vehicleInfoListItems + '\'' +
                "EmployeeInfoListItems = '" + employeeInfoListItems + '\'' +
                "DriverInfoListItems = '" + driverInfoListItems + '\'' +
                "}";
    }
}
