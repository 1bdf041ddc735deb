package com.alvoro.bean;

// 2 大图文
public class ArticleBigPicBean extends ArticleLetterPicBean {
}
