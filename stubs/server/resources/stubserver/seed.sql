-- Seed of the backend stand-in (stubs/server): one parent, the child bound to it, a second unbound child, and
-- what the home page and UpdService's first load read. Dates are relative to the start of the server.
-- Values hold no ',' ';' or '=-=' (the app's cache separators).

SET @now = FORMATDATETIME(LOCALTIMESTAMP, 'yyyy-MM-dd HH:mm:ss');
SET @today = FORMATDATETIME(LOCALTIMESTAMP, 'yyyy-MM-dd');
SET @tomorrow = FORMATDATETIME(DATEADD('DAY', 1, LOCALTIMESTAMP), 'yyyy-MM-dd');
SET @ago10 = FORMATDATETIME(DATEADD('DAY', -10, LOCALTIMESTAMP), 'yyyy-MM-dd HH:mm:ss');
SET @ago7 = FORMATDATETIME(DATEADD('DAY', -7, LOCALTIMESTAMP), 'yyyy-MM-dd HH:mm:ss');
SET @ago3 = FORMATDATETIME(DATEADD('DAY', -3, LOCALTIMESTAMP), 'yyyy-MM-dd HH:mm:ss');
SET @in20 = FORMATDATETIME(DATEADD('DAY', 20, LOCALTIMESTAMP), 'yyyy-MM-dd HH:mm:ss');

-- the parent: never paid; the three-day trial that registration gives ended a week ago (isMember 2), child 1 bound
INSERT INTO patriarch (id, userId, binDingChildId, patriarchName, mobile, part, regtime, insertTime, headPortrait,
    networkPicturePath, birthday, location, isMember, memberType, isNewUser, remarks, identificationCode,
    invitationCode, statu, userRole, startDate, endDate, mobileInfo)
VALUES (1, 0, 1, '爸爸', '13800000001', 1, @ago10, @ago10, '无',
    'avatar_13800000001.jpg', NULL, '广东省深圳市', 2, 0, 1, '无', '123456',
    '3fa0g1', 0, 1, @ago10, @ago7, 'Xiaomi Redmi Note 12');

INSERT INTO bind_record (id, parentId, childId, bindTime, unbindTime) VALUES (1, 1, 1, @ago10, NULL);

-- child 1 (bind code K7P2Q9) is bound to parent 1; child 2 (bind code M3N8R5) is bound to nobody
INSERT INTO child_table (id, userId, relevancePatriarchId, accountName, identificationCode, regtime, childName, grade,
    headPortrait, networkPicturePath, birthday, location, integral, part, answerDetails, viewName, viewDuratio,
    videoName, readDuration, mobileIdentification, nickname, powerState)
VALUES (1, 0, 1, '13900000001', 'K7P2Q9', @ago10, '小明', '三年级',
    '无', '无', '2015-06-01', '广东省深圳市', 0, '儿子', '无', '无', '0',
    '无', '0', 'Redmi Note 11', '儿子', 1),
       (2, 0, 0, '13900000002', 'M3N8R5', @ago3, '小红', '一年级',
    '无', '无', '2017-09-01', '广东省深圳市', 0, '女儿', '无', '无', '0',
    '无', '0', 'HUAWEI nova 9', '无', 0);

INSERT INTO child_manager_code (childId, code) VALUES (1, '886622'), (2, '552211');

INSERT INTO table_update (id, childId, createTime, updateTime) VALUES (1, 1, @ago10, @ago10), (2, 2, @ago3, @ago3);

-- apps of child 1 (appIcon: Base64 of a small PNG)
INSERT INTO super_vision (id, childId, appName, appPack, appIcon, appState, limitMode, dayOne, dayTwo, dayThree, dayFour,
    dayFive, daySix, daySeven, remarks) VALUES
(1, 1, '微信', 'com.tencent.mm', 'iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGNgP5iAFTEMLQkA1CxKAc+6gv0AAAAASUVORK5CYII=',
    '自由', '0,0,0,0,0,0,0', NULL, NULL, NULL, NULL, NULL, NULL, NULL, '无'),
(2, 1, 'QQ', 'com.tencent.mobileqq', 'iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGMQmnYbK2IYWhIAm7NgwTSBH4UAAAAASUVORK5CYII=',
    '限时', '0,0,0,0,0,0,0', '1:0', '1:0', '1:0', '1:0', '1:0', '2:0', '2:0', '无'),
(3, 1, '抖音', 'com.ss.android.ugc.aweme', 'iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR4nGMQwQEYhpYEAN0TDwGnz5/SAAAAAElFTkSuQmCC',
    '禁用', '0,0,0,0,0,0,0', NULL, NULL, NULL, NULL, NULL, NULL, NULL, '无'),
(4, 1, '作业帮', 'com.baidu.homework', 'iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEklEQVR4nGP4X8GAFWEXHbQSAOGkXcFq3LySAAAAAElFTkSuQmCC',
    '学习', '0,0,0,0,0,0,0', NULL, NULL, NULL, NULL, NULL, NULL, NULL, '无'),
(5, 1, '王者荣耀', 'com.tencent.tmgp.sgame', 'iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGM4oaGBFTEMLQkAgl1GAWqNFmsAAAAASUVORK5CYII=',
    '禁用', '0,0,0,0,0,0,0', NULL, NULL, NULL, NULL, NULL, NULL, NULL, '无'),
(6, 1, '哔哩哔哩', 'tv.danmaku.bili', 'iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGP4XTQTK2IYWhIAsjaBgQUEoVQAAAAASUVORK5CYII=',
    '限时', '0,0,0,0,0,0,0', '0:30', '0:30', '0:30', '0:30', '0:30', '1:0', '1:0', '无');

INSERT INTO app_limit_type (id, childId, dayOne, dayTwo, dayThree, dayFour, dayFive, daySix, daySeven, remark, createDate)
VALUES (1, 1, '2:0', '2:0', '2:0', '2:0', '2:0', '3:0', '3:0', '无', @ago10);

INSERT INTO app_use_time (id, childId, appName, appType, useTime, extendTime, allExtendTime, createTime)
VALUES (1, 1, 'QQ', '应用限时', '00:30', 0, 0, @today);

INSERT INTO now_app_use_time (id, childId, appName, appType, useTime, createTime) VALUES
(1, 1, '微信', '自由', '0:45', @today),
(2, 1, 'QQ', '限时', '0:30', @today),
(3, 1, '作业帮', '学习', '1:10', @today);

INSERT INTO nowele (id, childId, ele, nowapp, updateTime, state) VALUES (1, 1, 80, '微信', @now, 0);

-- positions and track of child 1 today, at places the geocoding stand-in knows, each address starting with its city
-- (the fence screen takes its first three characters as the city to search in)
INSERT INTO realtimepositioning (id, pelevanceChildId, positiondatatime, positionAddr, alatitude, alongitude) VALUES
(1, 1, CONCAT(@today, ' 07:30:00'), '广州市越秀区解放北路988号', 23.145418, 113.274254),
(2, 1, CONCAT(@today, ' 12:00:00'), '广州市天河区天河路299号', 23.143486, 113.331393),
(3, 1, CONCAT(@today, ' 17:30:00'), '广州市越秀区解放北路988号', 23.145418, 113.274254);

INSERT INTO guiji (id, childId, positiondata, specificLocation, alatitude, alongitude) VALUES
(1, 1, CONCAT(@today, ' 07:30:00'), '广州市越秀区解放北路988号', 23.145418, 113.274254),
(2, 1, CONCAT(@today, ' 07:45:00'), '广州市天河区天河路', 23.1430, 113.3050),
(3, 1, CONCAT(@today, ' 08:00:00'), '广州市天河区天河路299号', 23.143486, 113.331393),
(4, 1, CONCAT(@today, ' 17:30:00'), '广州市越秀区解放北路988号', 23.145418, 113.274254);

INSERT INTO enclosure (id, pelevanceChildId, ename, radius, elatitude, elongitude) VALUES
(1, 1, '学校', '500', 23.143486, 113.331393),
(2, 1, '家', '300', 23.145418, 113.274254);

INSERT INTO fence_record (id, pelevanceChildId, enclosurename, launchtime, specificLocation) VALUES
(1, 1, '学校', CONCAT(@today, ' 08:00:00'), '广州市天河区天河路299号'),
(2, 1, '家', CONCAT(@today, ' 07:30:00'), '广州市越秀区解放北路988号');

INSERT INTO contact (id, childId, patriarchId, phoneName, phone) VALUES
(1, 1, 1, '爸爸', '13800000001'),
(2, 1, 1, '妈妈', '13800000002');

-- messages from child 1 to the parent (corp 家长)
INSERT INTO message (id, childId, corp, contentTitle, contentText, toActivity, contentFlag, createTime, remark) VALUES
(1, 1, '家长', '学习任务', '小明完成了学习任务并上传了凭证', '时间管家', 1, CONCAT(@today, ' 19:05:00'), '无'),
(2, 1, '家长', '心愿单', '小明添加了新的心愿', '心愿单', 1, CONCAT(@today, ' 18:20:00'), '无'),
(3, 1, '家长', '应用管控', '小明申请延长QQ使用时间', '应用管控', 1, CONCAT(@today, ' 16:40:00'), '无');

-- lock-screen texts: childId 0 = the shared suggestions (/cahxun); slot 1 of child 1
INSERT INTO parental_message (id, childId, messege, state) VALUES
(1, 0, '先完成作业再玩哦', 1),
(2, 0, '该休息一下眼睛了', 2),
(3, 0, '吃饭时间到了', 3),
(4, 0, '早点睡觉明天见', 4),
(5, 1, '先完成作业再玩哦', 1);

INSERT INTO timing_lock (id, relevanceChildId, lockcreenday, lockscreenduration, startTime, endtime, lstatu, lockType, createDate) VALUES
(1, 1, 1, 60, '12:00', '13:00', 1, 1, @ago10),
(2, 1, 3, 60, '12:00', '13:00', 1, 1, @ago10),
(3, 1, 5, 30, '21:30', '22:00', 1, 1, @ago3);

INSERT INTO temporary_lock (id, relevanceChildId, lockcreendata, lockscreenduration, lstatu, startTime, endtime, createDate) VALUES
(1, 1, @today, 30, 2, '10:00', '10:30', CONCAT(@today, ' 10:00:00'));

INSERT INTO lock_record (id, relevanceChildId, lockcreendata, startTime, endTime, lockcreenday, lockscreenduration, stuta, isLsOrDs) VALUES
(1, 1, @today, '10:00', '10:30', '1', 30, 2, 1);

INSERT INTO lockscreen_background (id, relevanceChildId, img) VALUES (1, 1, 1);

-- rules of both children (the app's own defaults): incentive rules, time-control rules, star rules
INSERT INTO extend_rule (childId, grade, yesOrNo, name, number, extendMin, createTime)
SELECT c.id, c.grade, 31, r.name, r.number, r.extendMin, @ago10
FROM child_table c CROSS JOIN (VALUES
    (1, '背默古诗文1篇', 5, '5'), (2, '朗读课文1篇', 5, '5'), (3, '课外阅读1篇', 10, '10'), (4, '作文写作1篇', 10, '10'),
    (5, '练习册1页', 5, '5'), (6, '背默单词词组30个', 10, '10'), (7, '背默英语课文1篇', 10, '10'), (8, '整理错题1次', 5, '5'),
    (9, '画画30分钟', 5, '5'), (10, '练琴1小时', 5, '5'), (11, '练字或者书法30分钟', 5, '5'), (12, '跳绳30分钟', 5, '5')
) AS r(n, name, number, extendMin)
ORDER BY c.id, r.n;

INSERT INTO time_control_rule (childId, name, grade, number, quantity, yesOrNo, createTime)
SELECT c.id, r.name, c.grade, r.number, '1条', 31, @ago10
FROM child_table c CROSS JOIN (VALUES
    (1, '创建学习时间任务', 10), (2, '创建激励任务任务', 5), (3, '完成激励任务任务并上传凭证', 5),
    (4, '完成学习时间任务并上传凭证', 5), (5, '完成专注时间任务并上传凭证', 5)
) AS r(n, name, number)
ORDER BY c.id, r.n;

INSERT INTO star_rule (childId, name, star, number, remarks, createTime)
SELECT c.id, '评星', r.star, r.number, '无', @ago10
FROM child_table c CROSS JOIN (VALUES (1, -25), (2, -10), (3, 5), (4, 10), (5, 15)) AS r(star, number)
ORDER BY c.id, r.star;

-- today's tasks of child 1: a finished study task with an uploaded proof picture and recording, a daily focus habit
INSERT INTO time_control (id, childId, name, title, ruleid, grade, number, quantity, type, formulateDate, pmp3url, purl,
    mp3url, url, mp3Name, urlName, flag, star, startEndTime, remarks, yesOrNo, uploadTime, createTime) VALUES
(1, 1, '学习时间', '语文作业', 0, '无', 0, '1个', '学习', @today, NULL, NULL,
    'proof_1.amr', 'proof_1.jpg', 'proof_1.amr;0''05', 'proof_1.jpg', 2, 0, '18:00-19:00-0', NULL, 31, CONCAT(@today, ' 19:02:00'), @ago3),
(2, 1, '专注时间', '课外阅读', 0, '无', 0, '1个', '习惯-每天', @today, NULL, NULL,
    NULL, NULL, NULL, NULL, 0, 0, '19:30-20:00-0', NULL, 31, NULL, @ago3);

INSERT INTO integral_details (id, relevanceChildId, itemName, number, unit, type, generationDate, remarks) VALUES
(1, 1, '数学作业', 10, '分', '评星', @ago3, '无'),
(2, 1, '英语听写', 5, '分', '评星', @ago3, '无'),
(3, 1, '练琴1小时', -10, '分', '评星', @ago3, '无');

INSERT INTO wish_list (id, relevanceChildId, wishName, wishIntroduction, wishImage, wishIntegral, statu, isExchange, exchangeTime) VALUES
(1, 1, '乐高积木', '想要一套城市系列的乐高', 'wish_1.jpg', 0, 0, 0, NULL),
(2, 1, '去游乐园', '周末和爸爸妈妈去游乐园', 'wish_2.jpg', 100, 1, 0, NULL);

-- price list (yuan) and the parent's used coupon
INSERT INTO member_card (id, cardType, cardMoney, cardMoneyDis, cardMoneyDis2) VALUES
(1, 'VIP月卡', 30, 25, 20),
(2, '季卡', 88, 68, 60),
(3, '年卡', 298, 258, 198);

INSERT INTO my_inclusive (id, parentId, days, forehead, termOfvalidity, TYPE, isUse) VALUES
(2, 1, 7, 0, @in20, 1, 1);

INSERT INTO invitation_record (id, parentId, invitationUser, type, invitation) VALUES
(1, 1, '13800000003', '暂未绑定', '7天体验券');

INSERT INTO version_update (id, childVersionCode, parentVersionCode, childVersionName, parentVersionName, childVersionContent, parentVersionContent)
VALUES (1, 1, 1, '1.0.0', '1.0.0', '首个版本', '首个版本');

-- the certificate text /getCertContent hands to the OAID SDK (a stand-in text, not a real certificate)
INSERT INTO app_config (name, content) VALUES ('certContent',
'-----BEGIN CERTIFICATE-----
U3RhbmQtaW4gY2VydGlmaWNhdGUgdGV4dCBvZiB0aGUgYmFja2VuZCBzdHViLg==
-----END CERTIFICATE-----');
