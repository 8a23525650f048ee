/*
 * Stores a user's guild chat messages in an SQLite table named Message and rebuilds them as
 * Message2 objects, with cursorToMessage picking the subclass from the msgtype column. saveMessage
 * handles one row: it inserts it, or hands it to updateMessage when findMessage already has it.
 * saveMessages inserts only the ids that queryExistingMids reports as absent. getHelpMessages and
 * getHelpMessageIdsToKeep share a union query shape and one filter that drops any SupportMessage
 * that is past the expiry window (unless the window is zero) or whose received count, plus the
 * counts of SUPPORT_RESPONSE rows naming it, reaches target. Each write method wraps its work in a
 * transaction on the shared writable handle.
 */
package com.zenratra.auth.message2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zenratra.auth.guildchat.EmoteMessage;
import com.zenratra.auth.guildchat.Message2;
import com.zenratra.auth.guildchat.MessageType;
import com.zenratra.auth.guildchat.SupportMessage;
import com.zenratra.auth.guildchat.SystemMessage;
import com.zenratra.auth.log.Logger;
import com.zenratra.utils.DLog;
import com.zenratra.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class MessageDao {
   public Context context;
   public MessageDbHelper dbHelper;
   /**
    * Column list used only by findMessage's query; cursorToMessage looks columns up by name, so
    * their order has no effect here, but every column it reads must be listed.
    */
   public final String[] messageColumns;
   public SQLiteDatabase readableDb;
   public final String logTag = "[Sample_SampleGuild] MessageDaoGa ";
   /**
    * Shared by every write method, each of which begins and ends its own transaction on it;
    * saveMessage nests updateMessage's transaction inside its own.
    */
   public SQLiteDatabase writableDb;

   /**
    * Both handles are fetched once here from the helper returned by getInstance, so an error
    * opening the database surfaces from the constructor rather than from a later query.
    */
   public MessageDao(Context context) {
      this.messageColumns = new String[]{"id", "mid", "fid", "tid", "content", "msgtype", "msgstate", "ctime", "userid", "guildid"};
      this.context = context;
      this.dbHelper = MessageDbHelper.getInstance(context);
      this.readableDb = this.dbHelper.getReadableDatabase();
      this.writableDb = this.dbHelper.getWritableDatabase();
   }

   /**
    * Keeps the first message for each messageId in input order and drops later ones, e.g. ids [a,
    * b, a] give [a, b]; because the key is messageId.toString(), a message with a null messageId
    * throws NullPointerException. getHelpMessages runs it just before sorting.
    */
   public static List distinctByMid(List messages) {
      Set<String> seenHashes = new HashSet<>();
      List<Message2> result = new ArrayList<>();
      for (Message2 message : (List<Message2>) messages) {
         String hash = message.messageId.toString();
         if (!seenHashes.contains(hash)) {
            seenHashes.add(hash);
            result.add(message);
         }
      }

      return result;
   }

   // Quotes each id for an SQL IN list; an empty list yields ''
   private static String toSqlInList(List ids) {
      // '' stands for no ids: mid in ('') matches only rows whose mid is the empty string, and mid
      // not in ('') keeps out nothing else, e.g. deleteRequestMessages with no keep ids removes
      // all its target rows that have a non-empty mid.
      if (ids.isEmpty()) {
         return "''";
      }
      StringBuilder builder = new StringBuilder();
      for (Object id : ids) {
         if (builder.length() > 0) {
            builder.append(',');
         }
         // sqlEscapeString wraps each value in single quotes and doubles any quote inside, so ids
         // are inlined as SQL literals instead of being bound; e.g. [a, b'c] gives 'a','b''c'. A
         // null element becomes the text null through String.valueOf and is quoted as 'null'.
         builder.append(DatabaseUtils.sqlEscapeString(String.valueOf(id)));
      }
      return builder.toString();
   }

   /**
    * Needs the cursor on a row that has every column read below. SupportMessage and SystemMessage
    * fill themselves from the JSON in content via parseJson, EmoteMessage and plain Message2 take
    * content through their constructors, and a msgtype matching none of the listed types still
    * yields a plain Message2.
    */
   public final Message2 cursorToMessage(Cursor cursor) {
      int type = cursor.getInt(cursor.getColumnIndex("msgtype"));
      String content = cursor.getString(cursor.getColumnIndex("content"));
      DLog.d("[Sample_SampleGuild] MessageDaoGa  type: " + type + "; content: " + content);
      Message2 message;
      if (type == MessageType.SUPPORT_REQUEST.getType()) {
         SupportMessage supportMessage = new SupportMessage();
         message = supportMessage;
         supportMessage.parseJson(content);
      } else if (type == MessageType.SYSTEM.getType()) {
         SystemMessage systemMessage = new SystemMessage();
         message = systemMessage;
         systemMessage.parseJson(content);
      } else if (type == MessageType.EMOTE.getType()) {
         message = new EmoteMessage(content);
      } else if (type == MessageType.APPLY_GUILD.getType()) {
         message = new Message2(content);
         message.messageType = MessageType.APPLY_GUILD;
      } else if (type == MessageType.SUPPORT_RESPONSE.getType()) {
         // getHelpMessages and getHelpMessageIdsToKeep test messageType == SUPPORT_RESPONSE, so
         // these rows rely on this explicit assignment to be recognised as responses.
         message = new Message2(content);
         message.messageType = MessageType.SUPPORT_RESPONSE;
      } else {
         message = new Message2(content);
      }

      // msgstate and ctime mirror unreadCount and sendTime as saveMessage and updateMessage write
      // them; the numeric id column lands in priority and guildid in extraInfo.
      message.priority = cursor.getInt(cursor.getColumnIndex("id"));
      message.messageId = cursor.getString(cursor.getColumnIndex("mid"));
      message.senderId = cursor.getString(cursor.getColumnIndex("fid"));
      message.receiverId = cursor.getString(cursor.getColumnIndex("tid"));
      message.extraInfo = cursor.getString(cursor.getColumnIndex("guildid"));
      message.unreadCount = cursor.getInt(cursor.getColumnIndex("msgstate"));
      message.sendTime = cursor.getLong(cursor.getColumnIndex("ctime"));
      return message;
   }

   /**
    * Returns the first row stored for this mid and userid in any guild, or null when there is none
    * or the query throws; the exception is logged, and the finally block closes the cursor on
    * every path, including the early returns. saveMessage takes its insert path on null.
    */
   public Message2 findMessage(String mid, String userId) {
      Cursor cursor = null;
      try {
         cursor = this.readableDb.query("Message", this.messageColumns, "mid=? and userid=?", new String[]{mid, userId}, null, null, null);
         if (cursor.getCount() <= 0) {
            return null;
         }
         List<Message2> messages = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            messages.add(this.cursorToMessage(cursor));
         }
         return messages.get(0);
      } catch (Exception e) {
         Logger.logException(e);
         return null;
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }
   }

   // Ids of help requests that are still open, plus the responses to them; these must not be deleted
   public List getHelpMessageIdsToKeep(String userId, String guildId, long expireMinutes, long currentTime) {
      // Runs the same filter as getHelpMessages, but the second union branch takes only msgtype
      // 110 rows and the result is ids, not messages: each SUPPORT_RESPONSE whose request survived
      // the filter, then the surviving request ids. On an exception outside the per-row catch, the
      // ids gathered so far are returned, possibly none.
      List<String> keepIds = new ArrayList<>();
      Cursor cursor = null;
      try {
         StringBuilder sqlBuilder = new StringBuilder();
         sqlBuilder.append("SELECT m1.* ");
         sqlBuilder.append("FROM Message AS m1 ");
         sqlBuilder.append("INNER JOIN ");
         sqlBuilder.append("( ");
         // The inner select finds each sender's latest ctime among this user's and guild's msgtype
         // 2 rows; joining back on fid and ctime picks that newest row per sender, or several if
         // they tie on ctime, so older msgtype 2 rows of the same sender are not read.
         sqlBuilder.append("SELECT fid ,max(ctime) AS ctime FROM Message WHERE userid = ? AND guildid =  ? ");
         sqlBuilder.append("AND msgtype = 2 ");
         sqlBuilder.append("GROUP BY fid");
         sqlBuilder.append(") AS m2 ");
         sqlBuilder.append("ON m1.fid = m2.fid AND m1.ctime = m2.ctime ");
         sqlBuilder.append("WHERE  m1.userid = ?  AND m1.guildid =  ?  AND m1.msgtype = 2 ");
         sqlBuilder.append("UNION ALL ");
         sqlBuilder.append("SELECT m2.* ");
         sqlBuilder.append("FROM Message AS m2 ");
         sqlBuilder.append("WHERE  m2.userid = ? AND m2.guildid = ? AND m2.msgtype = 110 ");
         String sql = sqlBuilder.toString();
         LogUtils.d("getHelpMessageOnlyFid\u5f53\u524d\u67e5\u8be2\u6570\u636esql:" + sql);
         // String.valueOf turns a null id into the text null, so no bind argument is null; the six
         // ? marks are filled in order as user, guild, three times.
         String user = String.valueOf(userId);
         String guild = String.valueOf(guildId);
         cursor = this.readableDb.rawQuery(sql, new String[]{user, guild, user, guild, user, guild});
         Map<String, Integer> responseCounts = new HashMap<>();
         List<Message2> requestMessages = new ArrayList<>();
         List<Message2> responseMessages = new ArrayList<>();
         Map<String, Message2> keptRequests = new HashMap<>();

         if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
               try {
                  Message2 message = this.cursorToMessage(cursor);
                  if (message instanceof SupportMessage) {
                     // A request is kept when it is no older than expireMinutes × 60000 ms, e.g.
                     // 30 minutes gives 1,800,000 ms, so one sent 2,000,000 ms before currentTime
                     // is skipped. With expireMinutes 0, every past request exceeds the zero
                     // window, yet the inner branch keeps it, so 0 turns expiry off.
                     long expireMillis = 60000L * expireMinutes;
                     // A non-positive currentTime is replaced by the clock on the first request
                     // row, and because the parameter itself is reassigned, later rows and the log
                     // lines reuse that value.
                     if (currentTime <= 0L) {
                        currentTime = System.currentTimeMillis();
                     }
                     if (currentTime - message.sendTime > expireMillis) {
                        if (expireMinutes == 0L) {
                           LogUtils.d("\u5f53\u524d\u65e0\u8fc7\u671f\u65f6\u95f4 \u53ef\u4ee5\u6dfb\u52a0\u5230\u6d88\u606f\u5217\u8868\uff1a" + message.messageId + " currentTime:" + currentTime + " min:" + expireMinutes);
                           requestMessages.add(message);
                        }
                     } else {
                        LogUtils.d("\u5f53\u524d\u6ee1\u8db3\u6761\u4ef6\u53ef\u4ee5\u6dfb\u52a0\u5230\u6d88\u606f\u5217\u8868\uff1a" + message.messageId + " currentTime:" + currentTime + " min:" + expireMinutes);
                        requestMessages.add(message);
                     }
                     // Requests skip the response handling below.
                     continue;
                  }

                  if (message.messageType == MessageType.SUPPORT_RESPONSE) {
                     responseMessages.add(message);
                     // A response's content is JSON naming its request in messageId, with a count;
                     // counts are summed per request, e.g. responses of 1 and 2 for request R give
                     // 3. Missing keys read as the empty string and 0, and non-JSON content throws
                     // into the per-row catch, so that row adds nothing to the counts.
                     JSONObject json = new JSONObject(message.content);
                     String requestId = json.optString("messageId");
                     int count = json.optInt("count");
                     if (responseCounts.containsKey(requestId)) {
                        int total = responseCounts.get(requestId) + count;
                        responseCounts.put(requestId, total);
                        LogUtils.d("\u5b58\u5728key\u76f4\u63a5\u53d6\u51fa\u5e76\u7d2f\u52a0 \u6d88\u606fid:" + requestId + " \u88ab\u5e2e\u52a9\u603b\u6570\uff1a" + total);
                     } else {
                        responseCounts.put(requestId, count);
                        LogUtils.d("\u4e0d\u5b58\u5728\u76f4\u63a5\u6dfb\u52a0 \u6d88\u606fid:" + requestId + " \u88ab\u5e2e\u52a9\u603b\u6570\uff1a" + count);
                     }
                  } else {
                     LogUtils.d("\u9664110 \u548c2 \u7c7b\u578b\u7684\u5176\u4ed6\u6d88\u606f\uff1a" + message.messageId);
                  }
               } catch (Exception e) {
                  LogUtils.e(e.getMessage() + e.getStackTrace());
               }
            }
         }

         // Adds each request's summed responses to its stored received and caps the total at
         // target; e.g. received 1, target 5 and responses 3 give 4, so the request is kept, while
         // responses 6 give 7, capped to 5, so it is dropped. A request with no responses is
         // judged on its stored received alone.
         int requestCount = requestMessages.size();
         for (int i = 0; i < requestCount; ++i) {
            Message2 message = requestMessages.get(i);
            if (message instanceof SupportMessage) {
               SupportMessage request = (SupportMessage) message;
               if (responseCounts.containsKey(request.messageId)) {
                  int received = responseCounts.get(request.messageId) + request.received;
                  int target = request.target;
                  if (received > target) {
                     request.received = target;
                  } else {
                     request.received = received;
                  }
               }

               if (request.received >= request.target) {
                  LogUtils.d("getLocalHistoryHelpMessageOnlyFid \u8bf7\u6c42\u5e2e\u52a9\u6570\u548c\u6536\u5230\u6570\u4e00\u81f4 \u83b7\u53d6\u6536\u5230\u7684\u5927\u4e8e\u8bf7\u6c42\u6570\uff0c\u79fb\u9664\u6d88\u606f" + request.messageId);
               } else {
                  LogUtils.d("\u5f53\u524d\u6ee1\u8db3\u6761\u4ef6\u53ef\u4ee5\u6dfb\u52a0\u5230\u6d88\u606f\u5217\u8868\uff1a" + message.messageId + " currentTime:" + currentTime + " min:" + expireMinutes + "\u63a5\u6536\u5230\u7684\u5e2e\u52a9\u6570\u91cf;" + request.received);
                  // Only the first request with a given messageId is kept; later ones with the
                  // same id are logged and ignored.
                  if (keptRequests.containsKey(message.messageId)) {
                     LogUtils.d("\u5224\u65ad\u5e2e\u7ec4\u6570 \u5b58\u5728\u76f8\u540c\u76842\u7c7b\u578b\u7684\u6d88\u606f \u4e0d\u5904\u7406\uff1a" + message.messageId);
                  } else {
                     keptRequests.put(message.messageId, message);
                  }
               }
            } else {
               LogUtils.d("\u5f53\u524d\u6d88\u606f\u8f6c\u6362\u5931\u8d25\uff1a" + message.messageId);
            }
         }

         int responseCount = responseMessages.size();
         // A response id goes into the list only when the request it names survived above, so
         // responses to dropped requests are left out.
         for (int i = 0; i < responseCount; ++i) {
            Message2 response = responseMessages.get(i);
            JSONObject json = new JSONObject(response.content);
            String requestId = json.optString("messageId");
            json.optInt("count");
            if (keptRequests.containsKey(requestId)) {
               keepIds.add(response.messageId);
            }
         }

         // Request ids come after the response ids in keepIds; among themselves they follow the
         // HashMap's iteration order.
         for (Map.Entry<String, Message2> entry : keptRequests.entrySet()) {
            LogUtils.d(entry.getKey() + entry.getValue());
            keepIds.add(entry.getKey());
         }

         LogUtils.d(" \u5df2\u83b7\u53d6\u5230\u7684\u4e0d\u9700\u8981\u5220\u9664\u7684\u6d88\u606fid\u6570\u91cf\uff1a" + keepIds.size());
      } catch (Exception e) {
         LogUtils.e(e.getMessage() + e.getStackTrace());
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }

      return keepIds;
   }

   /**
    * Rewrites ctime, msgstate and content of the rows for this mid and userid; msgtype, fid, tid
    * and guildid stay as stored. A SupportMessage is re-serialised with toJson so changed fields
    * such as received are saved, while other types write content unchanged. It returns true even
    * when no row matched, as the updated row count is not read.
    */
   public boolean updateMessage(Message2 message, String userId) {
      try {
         this.writableDb.beginTransaction();
         ContentValues values = new ContentValues();
         values.put("ctime", message.sendTime);
         values.put("msgstate", message.unreadCount);
         if (message instanceof SupportMessage) {
            values.put("content", ((SupportMessage) message).toJson());
         } else {
            values.put("content", message.content);
         }

         this.writableDb.update("Message", values, "mid = ? and userid=?", new String[]{message.messageId, userId});
         this.writableDb.setTransactionSuccessful();
      } catch (Exception e) {
         Logger.logException(e);
         return false;
      } finally {
         // endTransaction commits only if setTransactionSuccessful was reached; after an exception
         // it rolls back, and this block runs before the return false takes effect.
         SQLiteDatabase db = this.writableDb;
         if (db != null) {
            db.endTransaction();
         }
      }

      return true;
   }

   /**
    * Inserts the message unless findMessage returns a row with a non-empty senderId, in which case
    * updateMessage overwrites time, state and content; a stored row with an empty senderId takes
    * the insert path. updateMessage's transaction nests inside this one, and its boolean result is
    * ignored.
    */
   public boolean saveMessage(Message2 message, String userId, String guildId) {
      try {
         this.writableDb.beginTransaction();
         try {
            Message2 existing = this.findMessage(message.messageId, userId);
            if (existing != null && !TextUtils.isEmpty(existing.senderId)) {
               this.updateMessage(message, userId);
            } else {
               ContentValues values = new ContentValues();
               values.put("mid", message.messageId);
               values.put("fid", message.senderId);
               values.put("tid", message.receiverId);
               values.put("userid", userId);
               values.put("guildid", guildId);
               values.put("content", message.content);
               values.put("msgtype", message.messageType.getType());
               values.put("msgstate", message.unreadCount);
               values.put("ctime", message.sendTime);
               // insertOrThrow returns the new row id as a long; it is narrowed to int and stored
               // in priority, the field cursorToMessage fills from the id column.
               message.priority = (int) this.writableDb.insertOrThrow("Message", null, values);
            }
         } catch (SQLiteConstraintException e) {
            Logger.logException(e);
         }

         this.writableDb.setTransactionSuccessful();
      } catch (Exception e) {
         Logger.logException(e);
         return false;
      } finally {
         SQLiteDatabase db = this.writableDb;
         if (db != null) {
            db.endTransaction();
         }
      }

      return true;
   }

   /**
    * Deletes this user's msgtype 2 and 110 rows in every guild, as there is no guildid condition,
    * except those whose mid is in keepMids; the mids are inlined through toSqlInList and only
    * userid is bound. An empty keepMids becomes mid not in (''), which removes every such row with
    * a non-empty mid.
    */
   public boolean deleteRequestMessages(List keepMids, String userId) {
      try {
         this.writableDb.beginTransaction();
         StringBuilder sqlBuilder = new StringBuilder();
         sqlBuilder.append("DELETE FROM Message WHERE userid =   ?");
         sqlBuilder.append(" AND  msgtype in (2,110) AND mid not in (");
         sqlBuilder.append(toSqlInList(keepMids));
         sqlBuilder.append(")");
         String sql = sqlBuilder.toString();
         LogUtils.d(" delRequestMsg sql\uff1a" + sql);
         Cursor cursor = this.writableDb.rawQuery(sql, new String[]{String.valueOf(userId)});
         // rawQuery runs its statement lazily, so the getCount call is what executes the DELETE; a
         // DELETE yields no rows, so the logging loop has nothing to print.
         if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
               LogUtils.d("delRequestMsg \u5e2e\u52a9\u6d88\u606f\u6210\u529f\uff1a" + cursor.getString(0));
            }
         }
         if (cursor != null) {
            cursor.close();
         }

         this.writableDb.setTransactionSuccessful();
      } catch (Exception e) {
         LogUtils.e(e.getMessage() + e.getStackTrace());
         return false;
      } finally {
         SQLiteDatabase db = this.writableDb;
         if (db != null) {
            db.endTransaction();
         }
      }

      return true;
   }

   /**
    * Inserts only the messages whose mid queryExistingMids does not find for this user; messages
    * already stored go into updateList, which only feeds the log line, so their rows stay as they
    * are. Returns false when nothing is new, ending the transaction without success; any insert
    * failure rolls back the whole batch and returns false, whereas saveMessage absorbs constraint
    * errors.
    */
   public boolean saveMessages(List messages, String userId, String guildId) {
      try {
         this.writableDb.beginTransaction();
         List<String> mids = new ArrayList<>();
         for (Message2 message : (List<Message2>) messages) {
            mids.add(message.messageId);
         }

         // When the lookup fails it yields an empty list, so every message is treated as new; two
         // input messages with the same mid both land in saveList.
         List existingMids = this.queryExistingMids(mids, userId);
         List<Message2> updateList = new ArrayList<>();
         List<Message2> saveList = new ArrayList<>();
         for (Message2 message : (List<Message2>) messages) {
            if (existingMids.contains(message.messageId)) {
               updateList.add(message);
            } else {
               saveList.add(message);
            }
         }

         LogUtils.d("localList count:" + existingMids.size() + "updateMsglist count:" + updateList.size() + " saveMsglist count:" + saveList.size());
         if (saveList.size() <= 0) {
            return false;
         }

         List<ContentValues> valuesList = new ArrayList<>();
         for (int i = 0; i < saveList.size(); ++i) {
            Message2 message = saveList.get(i);
            ContentValues values = new ContentValues();
            values.put("mid", message.messageId);
            values.put("fid", message.senderId);
            values.put("tid", message.receiverId);
            values.put("userid", userId);
            values.put("guildid", guildId);
            values.put("content", message.content);
            values.put("msgtype", message.messageType.getType());
            values.put("msgstate", message.unreadCount);
            values.put("ctime", message.sendTime);
            valuesList.add(values);
         }

         int size = valuesList.size();
         for (int i = 0; i < size; ++i) {
            this.writableDb.insertOrThrow("Message", null, valuesList.get(i));
         }

         this.writableDb.setTransactionSuccessful();
      } catch (Exception e) {
         LogUtils.e(e.getMessage() + e.getStackTrace());
         return false;
      } finally {
         SQLiteDatabase db = this.writableDb;
         if (db != null) {
            db.endTransaction();
         }
      }

      return true;
   }

   // Latest help request per sender plus the other chat messages, without expired or fulfilled requests
   public List getHelpMessages(String userId, String guildId, long expireMinutes, long currentTime) {
      // Returns the newest msgtype 2 row per sender when it is a SupportMessage that is neither
      // expired nor fulfilled, plus rows of other types except SUPPORT_RESPONSE, SYSTEM and
      // APPLY_GUILD; responses only count toward their requests. After an exception, the list
      // built so far is returned, possibly undeduplicated and unsorted.
      List messages = new ArrayList<Message2>();
      Cursor cursor = null;
      try {
         StringBuilder sqlBuilder = new StringBuilder();
         sqlBuilder.append("SELECT m1.* ");
         sqlBuilder.append("FROM Message AS m1 ");
         sqlBuilder.append("INNER JOIN ");
         sqlBuilder.append("( ");
         sqlBuilder.append("SELECT fid ,max(ctime) AS ctime FROM Message WHERE userid = ? AND guildid =  ? ");
         sqlBuilder.append("AND msgtype = 2 ");
         sqlBuilder.append("GROUP BY fid");
         sqlBuilder.append(") AS m2 ");
         sqlBuilder.append("ON m1.fid = m2.fid AND m1.ctime = m2.ctime ");
         sqlBuilder.append("WHERE  m1.userid = ?  AND m1.guildid =  ?  AND m1.msgtype = 2 ");
         sqlBuilder.append("UNION ALL ");
         sqlBuilder.append("SELECT m2.* ");
         sqlBuilder.append("FROM Message AS m2 ");
         // Unlike the query in getHelpMessageIdsToKeep, this branch takes every msgtype other than
         // 2, so chat rows and responses arrive together and are split by messageType below.
         sqlBuilder.append("WHERE  m2.userid = ? AND m2.guildid = ? AND m2.msgtype != 2 ");
         String sql = sqlBuilder.toString();
         LogUtils.d("getHelpMessageOnlyFid\u5f53\u524d\u67e5\u8be2\u6570\u636esql:" + sql);
         String user = String.valueOf(userId);
         String guild = String.valueOf(guildId);
         cursor = this.readableDb.rawQuery(sql, new String[]{user, guild, user, guild, user, guild});
         Map<String, Integer> responseCounts = new HashMap<>();
         List<Message2> requestMessages = new ArrayList<>();

         if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
               try {
                  Message2 message = this.cursorToMessage(cursor);
                  if (message instanceof SupportMessage) {
                     // Same expiry rule as in getHelpMessageIdsToKeep: 10 minutes gives a 600,000
                     // ms window, and 0 keeps every request regardless of age.
                     long expireMillis = 60000L * expireMinutes;
                     if (currentTime <= 0L) {
                        currentTime = System.currentTimeMillis();
                     }
                     if (currentTime - message.sendTime > expireMillis) {
                        if (expireMinutes == 0L) {
                           LogUtils.d("\u5f53\u524d\u65e0\u8fc7\u671f\u65f6\u95f4 \u53ef\u4ee5\u76f4\u63a5\u6dfb\u52a0\u5230\u6d88\u606f\u5217\u8868\uff1a" + message.messageId + " currentTime:" + currentTime + " min:" + expireMinutes);
                           requestMessages.add(message);
                        }
                        continue;
                     }

                     LogUtils.d("\u5f53\u524d\u6ee1\u8db3\u6761\u4ef6\u53ef\u4ee5\u6dfb\u52a0\u5230\u6d88\u606f\u5217\u8868\uff1a" + message.messageId + " currentTime:" + currentTime + " min:" + expireMinutes);
                     requestMessages.add(message);
                     continue;
                  }

                  MessageType type = message.messageType;
                  if (type == MessageType.SUPPORT_RESPONSE) {
                     JSONObject json = new JSONObject(message.content);
                     String requestId = json.optString("messageId");
                     int count = json.optInt("count");
                     if (responseCounts.containsKey(requestId)) {
                        int total = responseCounts.get(requestId) + count;
                        responseCounts.put(requestId, total);
                        LogUtils.d("\u5b58\u5728key\u76f4\u63a5\u53d6\u51fa\u5e76\u7d2f\u52a0 \u6d88\u606fid:" + requestId + " \u88ab\u5e2e\u52a9\u603b\u6570\uff1a" + total);
                        continue;
                     }

                     responseCounts.put(requestId, count);
                     LogUtils.d("\u4e0d\u5b58\u5728\u76f4\u63a5\u6dfb\u52a0 \u6d88\u606fid:" + requestId + " \u88ab\u5e2e\u52a9\u603b\u6570\uff1a" + count);
                     continue;
                  }

                  // SYSTEM and APPLY_GUILD rows are read but never returned; any other remaining
                  // type goes straight into the result.
                  if (type == MessageType.SYSTEM || type == MessageType.APPLY_GUILD) {
                     continue;
                  }

                  LogUtils.d("\u9664110 \u548c2 \u7c7b\u578b\u7684\u5176\u4ed6\u6d88\u606f\uff1a" + message.messageId + "type:" + message.messageType);
                  messages.add(message);
               } catch (Exception e) {
                  LogUtils.e(e.getMessage() + e.getStackTrace());
               }
            }
         }

         // Requests are appended after the other messages, and only when their received count,
         // topped up by responses and capped at target, is still below target.
         int requestCount = requestMessages.size();
         for (int i = 0; i < requestCount; ++i) {
            Message2 message = requestMessages.get(i);
            if (message instanceof SupportMessage) {
               SupportMessage request = (SupportMessage) message;
               if (responseCounts.containsKey(request.messageId)) {
                  int received = responseCounts.get(request.messageId) + request.received;
                  int target = request.target;
                  if (received > target) {
                     request.received = target;
                  } else {
                     request.received = received;
                  }
               }

               if (request.received >= request.target) {
                  LogUtils.d("getLocalHistoryHelpMessageOnlyFid \u8bf7\u6c42\u5e2e\u52a9\u6570\u548c\u6536\u5230\u6570\u4e00\u81f4 \u83b7\u53d6\u6536\u5230\u7684\u5927\u4e8e\u8bf7\u6c42\u6570\uff0c\u79fb\u9664\u6d88\u606f" + request.messageId);
               } else {
                  LogUtils.d("\u5f53\u524d\u6ee1\u8db3\u6761\u4ef6\u53ef\u4ee5\u6dfb\u52a0\u5230\u6d88\u606f\u5217\u8868\uff1a" + message.messageId + " currentTime:" + currentTime + " min:" + expireMinutes + "\u63a5\u6536\u5230\u7684\u5e2e\u52a9\u6570\u91cf;" + request.received);
                  messages.add(message);
               }
            } else {
               LogUtils.d("\u5f53\u524d\u6d88\u606f\u8f6c\u6362\u5931\u8d25\uff1a" + message.messageId);
            }
         }

         LogUtils.d(" \u53bb\u91cd\u4e4b\u524d\u6d88\u606fsize\uff1a" + messages.size());
         // distinctByMid keeps the first copy of each mid; Collections.sort then needs Message2 to
         // be Comparable, and the final order is whatever its compareTo defines.
         messages = distinctByMid(messages);
         Collections.sort(messages);
         LogUtils.d(" \u5df2\u5904\u7406\u597d\u7684\u6240\u6709\u6d88\u606f\uff1a" + messages.size());
      } catch (Exception e) {
         LogUtils.e(e.getMessage() + e.getStackTrace());
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }

      return messages;
   }

   /**
    * Returns which of the given mids already have a row for this user, in the order the database
    * yields them. An empty mids list queries mid in (''), matching only rows whose mid is empty,
    * and a query error is logged and gives an empty list, which saveMessages reads as all new.
    */
   public List queryExistingMids(List mids, String userId) {
      List<String> existingMids = new ArrayList<>();
      Cursor cursor = null;
      try {
         StringBuilder sqlBuilder = new StringBuilder();
         sqlBuilder.append("SELECT mid FROM Message WHERE mid in (");
         sqlBuilder.append(toSqlInList(mids));
         sqlBuilder.append(") and userid = ?");
         String sql = sqlBuilder.toString();
         LogUtils.d(" getMessageMid sql\uff1a" + sql);
         cursor = this.readableDb.rawQuery(sql, new String[]{String.valueOf(userId)});
         if (cursor.getCount() <= 0) {
            return existingMids;
         }

         while (cursor.moveToNext()) {
            try {
               // A failure reading one row is logged and that mid is skipped, so the remaining
               // mids are still returned.
               existingMids.add(cursor.getString(cursor.getColumnIndex("mid")));
            } catch (Exception e) {
               DLog.e(e);
            }
         }
      } catch (Exception e) {
         Logger.logException(e);
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }

      return existingMids;
   }
}
