/*
 * Reads the device contacts through the content resolver and turns each one into a ContactModel
 * holding its display name and one phone number with dashes and spaces removed. It runs a separate
 * phone query for each contact, so the cost grows with the size of the address book.
 */
package com.dalsaria.remotecontroller.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.user.ContactModel;

import java.util.ArrayList;

public class ContactsUtils {
  public static ArrayList<ContactModel> getContacts(Context pContext) {
    ArrayList<ContactModel> contacts = new ArrayList<>();
    // A null context gives an empty list rather than an error.
    if (pContext == null) {
      return contacts;
    }
    
    Cursor contactCursor = pContext.getContentResolver()
        .query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
    
    while (contactCursor.moveToNext()) {
      ContactModel c = new ContactModel();
      // 获取联系人的ID号
      String contactId = contactCursor.getString(
          contactCursor.getColumnIndex(ContactsContract.Contacts._ID));
      String contactName = contactCursor.getString(
          contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
      c.setRemark(contactName);
      // 获取联系人电话号码的URI资源标识符
      Uri phoneDataUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
      // 查询筛选条件：通过contactId查询联系人数据库中的电话数据表，找出该联系人的电话
      String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId;
      // The phone table is filtered by this contact's id, so each outer row opens and closes its
      // own cursor.
      Cursor phones = pContext.getContentResolver()
          .query(phoneDataUri, null, selection, null, null);
      
      // Each number overwrites the one set before it, so only the last row is kept. A contact with
      // no numbers is still added, with no number set.
      while (phones.moveToNext()) {
        String contactNumber = phones.getString(
            phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        // For example, "12-34 56" becomes "123456".
        contactNumber = contactNumber.replace("-", "");
        contactNumber = contactNumber.replace(" ", "");
        c.setNumber(contactNumber);
      }
      contacts.add(c);
      
      phones.close();
    }
    
    contactCursor.close();
    return contacts;
  }
}
