/*
 * Writes a ChatMessage in one collect313311 call. Text, sender and recipient fill the three string
 * slots, sound fills the byte-array slot, and date, size and inbound fill the three long slots.
 * The returned id is set back on the message.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * ObjectBox Cursor implementation for "ChatMessage".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class ChatMessageCursor extends Cursor<ChatMessage> {
  private static final ChatMessageEntityInfo.ChatMessageIdGetter entityInfo = ChatMessageEntityInfo.ID_GETTER;

  static final class Factory implements CursorFactory<ChatMessage> {
    @Override
    public Cursor<ChatMessage> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
      return new ChatMessageCursor(tx, cursor, boxStoreForEntities);
    }
  }

  /**
   * Slot ids are cached once from ChatMessageEntityInfo.
   */
  private static final int dateId = ChatMessageEntityInfo.date.p;

  private static final int textId = ChatMessageEntityInfo.text.p;

  private static final int sizeId = ChatMessageEntityInfo.size.p;

  private static final int soundId = ChatMessageEntityInfo.sound.p;

  private static final int inboundId = ChatMessageEntityInfo.inbound.p;

  private static final int senderId = ChatMessageEntityInfo.sender.p;

  private static final int recipientId = ChatMessageEntityInfo.recipient.p;

  public ChatMessageCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, ChatMessageEntityInfo.INSTANCE, boxStore);
  }

  @Override
  public final long s(ChatMessage entity) {
    return entityInfo.getId(entity);
  }

  @Override
  public final long r0(ChatMessage entity) {
    String text = entity.text;
    int __id2 = text != null ? textId : 0;
    String sender = entity.sender;
    int __id6 = sender != null ? senderId : 0;
    String recipient = entity.recipient;
    int __id7 = recipient != null ? recipientId : 0;
    byte[] sound = entity.sound;
    int __id8 = sound != null ? soundId : 0;
    Date date = entity.date;
    // Every null reference among the five values is sent with slot id 0.
    int __id11 = date != null ? dateId : 0;

    // The date goes in as milliseconds from getTime, or 0 when it is absent, and inbound goes in
    // as 1 or 0. For example, a message with no date, size 12 and inbound true sends 0, 12 and 1.
    long id = collect313311(q_2, entity.id,
        3, __id2, text, __id6, sender, __id7, recipient, __id8, sound,
        __id11, __id11 != 0 ? date.getTime() : 0,
        sizeId, entity.size,
        inboundId, entity.inbound ? 1 : 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0);
    // The caller's message keeps the id the call returned.
    entity.id = id;
    return id;
  }
}
