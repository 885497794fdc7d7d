/*
 * Data-access contract for stored notifications: callers obtain it from the Room database to
 * insert, delete, count and list rows for one employee.
 */
package com.zenvoto.myrisksecureapp.firebase;

import java.util.List;

public interface NotificationDao {

    public void insert(NotificationModel notification);

    public void delete(NotificationModel notification);


    public Integer countByEmployee(String employeeId);

    default Integer countNotifications(String employeeId) {
        return countByEmployee(employeeId);
    }

    public List<NotificationModel>  getAllByEmployee(String employeeId);
}
